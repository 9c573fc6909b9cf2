/*
 * Handles the network answer of a NetworkBoundResource fetch: it detaches both sources from the
 * result, then sends a success to SaveCallResultRunnable on the disk executor, or on an error
 * calls onFetchFailed and republishes cached data as errors.
 */
package fr.ralrovik.tv.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.network.model.ApiErrorResponse
import app.network.model.ApiResponse
import base.app.network.model.ApiSuccessResponse
import app.resource.Resource

internal class ApiResponseObserver<T, R>(
    val resource: NetworkBoundResource<T, R>,
    val apiSource: LiveData<ApiResponse<R>>,
    val dbSource: LiveData<T>
) : Observer<ApiResponse<R>> {
    /**
     * A null response matches neither branch, so both sources stay detached and nothing further is
     * published.
     */
    override fun onChanged(response: ApiResponse<R>?) {
        resource.result.removeSource(apiSource)
        resource.result.removeSource(dbSource)
        if (response is ApiSuccessResponse) {
            resource.baseModel
                .executor
                .diskIO()
                .execute(SaveCallResultRunnable(this, response))
        } else if (response is ApiErrorResponse) {
            resource.onFetchFailed()
            resource.result.addSource(dbSource) { newData: T ->
                NetworkBoundResource.setResult(
                    resource, Resource.error(response.errorMessage, newData)
                )
            }
        }
    }


}
