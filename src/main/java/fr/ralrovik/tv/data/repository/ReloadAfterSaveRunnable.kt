/*
 * Runs on the main thread after the save, attaching a fresh loadFromDb source whose emissions are
 * published as success, so the saved data reaches observers.
 */
package fr.ralrovik.tv.data.repository

import app.resource.Resource

internal class ReloadAfterSaveRunnable<T, R>(val parent: SaveCallResultRunnable<T, R>) :
        Runnable {
    override fun run() {
        parent.observer.resource.result.addSource(
                parent.observer.resource.loadFromDb()
        ) { newData: T ->
            NetworkBoundResource.setResult(
                    parent.observer.resource, Resource.success(
                    newData
            )
            )
        }
    }

}
