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
import k.b.o.a

class SportRepository(val remote: TvApi, val local: TvRoomDatabase) : BaseViewModel() {
    /**
     * Returns the stored sports at once; the remote result reaches observers only through the
     * insertAll into the local database.
     */
    fun fetchSports(): LiveData<List<SportContent>> {
        remote.sports
            .subscribeOn(k.b.p.b_2.a())
            .observeOn(k.b.p.b_2.a())
            .map { it.sports.map { sport -> SportConverter().toSportContent(sport) } }
            .subscribe(object : a<List<SportContent>>() {
                override fun a(it: List<SportContent>) {
                    local.getSportDao().insertAll(it)
                }

                override fun b() {
                    a()
                }

                override fun a(e: Throwable) {
                    // A failed fetch leaves the stored sports unchanged
                }
            })
        return local.getSportDao().get()
    }

    /**
     * The result and the error are delivered on the Android main thread; disposing the returned
     * Disposable drops both callbacks.
     */
    fun update(sport: SportContent, success: (Unit) -> Unit, failure: (Throwable) -> Unit): Disposable {
        return Observable.fromCallable { local.getSportDao().save(sport) }
            .subscribeOn(k.b.p.b_2.a())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ success(it) }, { failure(it) })
    }

    /**
     * The whole list goes to a single save call, so one failure reports once through failure.
     */
    fun updateAll(sports: List<SportContent>, success: (Unit) -> Unit, failure: (Throwable) -> Unit): Disposable {
        return Observable.fromCallable { local.getSportDao().save(sports) }
            .subscribeOn(k.b.p.b_2.a())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ success(it) }, { failure(it) })
    }
}
