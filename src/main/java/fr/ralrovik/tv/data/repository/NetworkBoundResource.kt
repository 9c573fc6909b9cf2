/*
 * Base for data served from the database and refreshed from the network, with progress published
 * as Resource values through result. Subclasses supply the query, the call, the fetch rule and the
 * save step, which the observer and runnable classes invoke in order: shouldFetch, createCall,
 * processResponse and saveCallResult on a worker thread, then loadFromDb on the main thread.
 */
package fr.ralrovik.tv.data.repository

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.network.BaseModel
import app.network.model.ApiResponse
import base.app.network.model.ApiSuccessResponse
import app.resource.Resource

abstract class NetworkBoundResource<ResultType, RequestType> {
    var result = MediatorLiveData<Resource<ResultType>>()
    /**
     * Its executor runs the save and the reload, so it must be set before a fetch succeeds.
     */
    lateinit var baseModel: BaseModel

    @WorkerThread
    open fun processResponse(response: ApiSuccessResponse<RequestType>): RequestType = response.body

    @WorkerThread
    abstract fun saveCallResult(item: RequestType)

    @MainThread
   abstract fun shouldFetch(data: ResultType): Boolean

    @MainThread
    abstract fun loadFromDb(): LiveData<ResultType>

    @MainThread
    abstract fun createCall(): LiveData<ApiResponse<RequestType>>

    @MainThread
    open fun onFetchFailed() {}


    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    companion object {
        // Publishes the value only when it differs from the current one
        @MainThread
        fun <T> setResult(resource: NetworkBoundResource<T, *>, value: Resource<T>) {
            if (resource.result.value != value) {
                resource.result.value = value
            }
        }
    }
}
