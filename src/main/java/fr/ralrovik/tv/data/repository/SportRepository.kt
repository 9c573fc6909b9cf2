/*
 * Fills the local sport store from the remote API and writes sport changes to it. fetchSports
 * returns the database's LiveData without waiting for the network; update and updateAll write on
 * the io scheduler and call their callbacks on the main thread.
 */
package fr.ralrovik.tv.data.repository

import androidx.lifecycle.LiveData
import app.adapter.holder.BaseViewModel
import app.api.TvApi
import fr.ralrovik.tv.data.content.SportContent
import fr.ralrovik.tv.data.converter.SportConverter
import fr.ralrovik.tv.data.db.TvRoomDatabase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class SportRepository(val remote: TvApi, val local: TvRoomDatabase) : BaseViewModel() {
    fun fetchSports(): LiveData<List<SportContent>> {
        // observeOn keeps onNext on an io thread, so the insert stays off the main thread; the
        // subscription isn't returned, so callers cannot cancel it.
        remote.getSports()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { it.sports.map { sport -> SportConverter().toSportContent(sport) } }
            .subscribe(object : DisposableObserver<List<SportContent>>() {
                override fun onNext(sports: List<SportContent>) {
                    local.sportDao().insertAll(sports)
                }

                override fun onComplete() {
                    dispose()
                }

                override fun onError(e: Throwable) {
                    // A failed fetch leaves the stored sports unchanged
                }
            })
        // Returned before the download finishes, since the request runs asynchronously.
        return local.sportDao().observeSports()
    }

    fun update(sport: SportContent, success: (Unit) -> Unit, failure: (Throwable) -> Unit): Disposable {
        // fromCallable runs insert on an io thread; its Unit result reaches success on the main
        // thread, and any thrown error reaches failure.
        return Observable.fromCallable { local.sportDao().insert(sport) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ success(it) }, { failure(it) })
    }

    fun updateAll(sports: List<SportContent>, success: (Unit) -> Unit, failure: (Throwable) -> Unit): Disposable {
        return Observable.fromCallable { local.sportDao().updateAll(sports) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ success(it) }, { failure(it) })
    }
}
