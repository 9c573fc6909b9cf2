/*
 * Runs on the disk IO executor: saves the processed response body, then posts
 * ReloadAfterSaveRunnable to the main thread, since MediatorLiveData sources must be added there.
 */
package fr.ralrovik.tv.data.repository

import base.app.network.model.ApiSuccessResponse

internal class SaveCallResultRunnable<T, R>(val observer: ApiResponseObserver<T, R>, val response: ApiSuccessResponse<R>) :
    Runnable {
    override fun run() {
        observer.resource.saveCallResult(observer.resource.processResponse(response))
        observer.resource.baseModel
            .executor.mainThread()
            .execute(ReloadAfterSaveRunnable<T, R>(parent = this))
    }

}
