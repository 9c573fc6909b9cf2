package fr.ralrovik.tv.data.repository

import app.resource.Resource

internal class ReloadAfterErrorRunnable<T, R>(val observer: ApiResponseObserver<T, R>) :
    Runnable {
    override fun run() {
        // Reloads from the database and publishes each emission as an error, with the cached
        // data attached.
        observer.resource.result.addSource(observer.resource.loadFromDb()) {
            NetworkBoundResource.setResult(
                observer.resource, Resource.error(
                    null, it
                )
            )
        }
    }

}
