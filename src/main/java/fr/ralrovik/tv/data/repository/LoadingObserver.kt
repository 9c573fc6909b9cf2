/*
 * Publishes each database emission as a loading Resource carrying that data, used while a network
 * fetch is pending.
 */
package fr.ralrovik.tv.data.repository

import androidx.lifecycle.Observer
import app.resource.Resource

class LoadingObserver<T, R> internal constructor(val resource: NetworkBoundResource<T, R>) :
    Observer<T> {
    override fun onChanged(data: T) {
        NetworkBoundResource.setResult(
            resource, Resource.loading(
                data
            )
        )
    }

}
