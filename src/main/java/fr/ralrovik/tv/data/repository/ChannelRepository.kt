/*
 * Wraps the channel and bouquet tables of the Room database and the remote channel API behind
 * callback-style methods. Database writes and the bouquet read run as one-shot RxJava Observables
 * on the IO scheduler and report to the success or failure lambda on the Android main thread.
 * fetchAllChannels starts a background download whose converted channels are written through the
 * DAO, and returns the DAO's LiveData at once, so observers see stored rows first and the
 * refreshed rows when the write lands.
 */
package fr.ralrovik.tv.data.repository

import androidx.lifecycle.LiveData
import app.api.TvApi
import fr.ralrovik.tv.data.content.BouquetContent
import fr.ralrovik.tv.data.content.ChannelContent
import fr.ralrovik.tv.data.converter.ChannelConverter
import fr.ralrovik.tv.data.db.TvRoomDatabase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class ChannelRepository {
    val tvApi: TvApi

    val tvRoomDatabase: TvRoomDatabase

    constructor(remote: TvApi, local: TvRoomDatabase) {
         this.tvApi = remote
         this.tvRoomDatabase = local
    }

    /**
     * Returns the Disposable from subscribe; the callable's Unit result is passed to success, and
     * any exception thrown by the insert goes to failure.
     */
    fun insert(channel: ChannelContent, success: (Unit) -> Unit, failure: (Throwable) -> Unit) =
        Observable.fromCallable{tvRoomDatabase.channelDao().insert(channel)}
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                success.invoke(it)
            },{
                failure.invoke(it)
            })

    fun getFavoriteChannels() = tvRoomDatabase.channelDao().observeChannelsByPosition()

    fun getAddedChannels() = tvRoomDatabase.channelDao().observeChannelNames()

    fun update(channel: ChannelContent, success: (Unit) -> Unit, failure: (Throwable) -> Unit) =
                Observable.fromCallable{tvRoomDatabase.channelDao().update(channel)}
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        success.invoke(it)
                     },{
                        failure.invoke(it)
                    })


    fun getBouquets(
        success: (List<BouquetContent>) -> Unit,
        failure: (Throwable) -> Unit
    ) =
        Observable.fromCallable { tvRoomDatabase.bouquetDao().getBouquets() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                success.invoke(it)
            },{
                failure.invoke(it)
            })

    /**
     * The returned LiveData comes from the database, not the network; the download only changes
     * what that query emits.
     */
    fun fetchAllChannels(): LiveData<List<ChannelContent>> {
        tvApi.getChannels("-1")
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .map {
                // Each API channel is turned into a ChannelContent by a new ChannelConverter
                // before reaching onNext.
                it.channels.map {
                    ChannelConverter().toChannelContent(it)
                }
            }
            .subscribe(object : DisposableObserver<List<ChannelContent>>() {
                override fun onError(e: Throwable) {
                    // Fetch errors are ignored; the local data stays as it is
                }

                override fun onComplete() {
                    dispose()
                }

                // Runs on an IO thread because of observeOn, so the DAO write stays off the main
                // thread.
                override fun onNext(list: List<ChannelContent>) {
                    // New channels are stored unfavorited at position 0; stored ones keep theirs
                    tvRoomDatabase.channelDao()
                        .updateAll(list.map { it.isFavorite = false; it.position = 0; it })


                }
            })
        return tvRoomDatabase.channelDao().observeChannels()
    }

}
