/*
 * Decides, on the database's first emission, whether a NetworkBoundResource should fetch from the
 * network. It detaches itself, then either shows cached data as loading while ApiResponseObserver
 * waits for the call, or publishes every later database emission as a success. Both lateinit
 * fields must be set before it is added as a source.
 */
package fr.ralrovik.tv.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.network.model.ApiResponse
import app.resource.Resource

internal class DbSourceObserver<T, R> : Observer<T> {
    lateinit var resource: NetworkBoundResource<T, R>
    lateinit var dbSource: LiveData<T>
    override fun onChanged(data: T) {
        resource.result.removeSource(dbSource)
        if (resource.shouldFetch(data)) {
            val apiSource: LiveData<ApiResponse<R>> = resource.createCall()
            resource.result.addSource(
                dbSource,
                LoadingObserver<T, R>(resource)
            )
            resource.result.addSource(
                apiSource, ApiResponseObserver<T, R>(
                    resource, apiSource, dbSource
                )
            )
        } else {
            resource.result.addSource(
                dbSource
            ) { newData: T ->
                NetworkBoundResource.setResult(
                    resource, Resource.success(
                        newData
                    )
                )
            }
        }
    }

}
