/*
 * Serves TV broadcasts, channels and sports by combining a remote TvApi with the local Room
 * database. Remote fetches convert the feed, keep only the requested day, hand the result to the
 * caller and then cache it. Channel, sport and notified-broadcast lists come straight from the
 * DAOs as LiveData. Single-record reads and writes run the DAO call on the io scheduler and report
 * success or failure on the Android main thread, returning a Disposable the caller keeps to cancel
 * delivery.
 */
package fr.ralrovik.tv.data.repository

import androidx.lifecycle.LiveData
import app.api.TvApi
import fr.ralrovik.tv.data.content.BroadcastContent
import fr.ralrovik.tv.data.content.ChannelContent
import fr.ralrovik.tv.data.content.SportContent
import fr.ralrovik.tv.data.converter.BroadcastConverter
import fr.ralrovik.tv.data.db.TvRoomDatabase
import fr.ralrovik.tv.data.model.BroadcastFeed
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.Callable

class BroadcastRepository(
    val remote: TvApi,
    val local: TvRoomDatabase
) {
    /**
     * Runs the DAO query on the calling thread, since nothing here moves it to another scheduler.
     */
    fun getAllBroadcasts(): List<BroadcastContent> = local.broadcastDao().getAll()

    fun getBroadcastsBetween(start: Long, end: Long) = local.broadcastDao().getBetween(start, end)

    fun getBroadcastsBetweenForSport(start: Long, end: Long, sportId: Int) =
        local.broadcastDao().getBySport(start, end, sportId)

    fun getBroadcastsBetweenForChannel(start: Long, end: Long, channelId: Int) =
        local.broadcastDao().getByChannel(start, end, channelId)

    /**
     * Both observeOn and subscribeOn use io, so success, failure and the database insert all run
     * on a background thread, and callers must switch threads before touching views. No Disposable
     * is returned; the observer disposes itself on completion.
     */
    fun fetchBroadcasts(
        date: String?,
        channelId: Int,
        sportId: Int,
        success: (List<BroadcastContent>) -> Unit,
        failure: (Throwable) -> Unit
    ) = remote.getBroadcasts(date, channelId, sportId)
        .observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())
        .map { feed: BroadcastFeed ->
            feed.broadcasts.map { BroadcastConverter.toBroadcastContent(it) }
        }
        .subscribe(object : DisposableObserver<List<BroadcastContent>>() {
            override fun onComplete() {
                dispose()
            }

            // Filtering comes before both the callback and the insert, so only broadcasts from the
            // requested day are cached. The caller sees the list before it is stored.
            override fun onNext(list: List<BroadcastContent>) {
                val filtered = filterByDate(date, list)
                success(filtered)
                local.broadcastDao().insertAll(filtered)
            }

            override fun onError(e: Throwable) {
                failure(e)
            }
        })

    fun hasNotificationScheduled(
        broadcastId: Int,
        success: (Boolean) -> Unit,
        failure: (Throwable) -> Unit
    ): Disposable = Observable.fromCallable(Callable {
        // RxJava 2 fromCallable treats a null result as an error, so an unknown id ends in failure
        // rather than success(false).
        local.broadcastDao().getById(broadcastId)
    })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            Consumer { broadcast ->
                val hasNotification = broadcast.notificationId != null && broadcast.notificationId != 0
                success(hasNotification)
            },
            Consumer { failure(it) })

    fun observeChannels(): LiveData<List<ChannelContent>> = local.channelDao().observeChannelsByPosition()

    fun observeSports(): LiveData<List<SportContent>> = local.sportDao().observeSortedSports()

    fun observeBroadcasts(): LiveData<List<BroadcastContent>> = local.broadcastDao().getNotified()

    /**
     * A null or empty date returns the list unchanged. Otherwise the window runs from midnight of
     * the parsed date, in the default time zone, to midnight of the next day. Both ends are
     * inclusive, so a broadcast starting exactly at the next midnight is kept. An unparsable
     * string makes parse return null, and the window then starts at the current time. Text after
     * the yyyy-MM-dd part is ignored.
     */
    fun filterByDate(date: String?, broadcasts: List<BroadcastContent>): List<BroadcastContent> {
        // No filtering.
        if (date == null || date.isEmpty()) {
            return broadcasts
        }

        // We get values we need for comparison.

        val calBeginDate = Calendar.getInstance()
        val locale = Locale.getDefault()

        val beginDate = SimpleDateFormat("yyyy-MM-dd", locale).parse(date, ParsePosition(0)) ?: Date()

        calBeginDate.time = beginDate
        // Adding a calendar day rather than a fixed number of milliseconds rolls over month and
        // year ends and follows daylight-saving changes.
        calBeginDate.add(Calendar.DAY_OF_MONTH, 1)

        val endDate = calBeginDate.time

        val filtered = ArrayList<BroadcastContent>()

        for (broadcast in broadcasts) {
            val begin = broadcast.startTime

            if (beginDate.compareTo(begin) <= 0 && endDate.compareTo(begin) >= 0) {
                filtered.add(broadcast)
            }
        }
        return filtered
    }

    fun getBroadcast(
        id: Int,
        success: (BroadcastContent) -> Unit,
        failure: (Throwable) -> Unit
    ): Disposable = Observable.fromCallable(Callable {
        // A missing row makes fromCallable fail, so failure is called instead of success.
        local.broadcastDao().getById(id)
    })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            Consumer { success(it) },
            Consumer { failure(it) })

    /**
     * As in deleteList, insert and update, success receives the DAO's Unit result on the main
     * thread once the write has finished.
     */
    fun delete(
        id: Int,
        success: (Unit) -> Unit,
        failure: (Throwable) -> Unit
    ): Disposable = Observable.fromCallable(Callable {
        local.broadcastDao().deleteById(id)
    })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            Consumer { success(it) },
            Consumer { failure(it) })

    fun deleteList(
        broadcasts: List<BroadcastContent>,
        success: (Unit) -> Unit,
        failure: (Throwable) -> Unit
    ): Disposable = Observable.fromCallable(Callable {
        local.broadcastDao().delete(broadcasts)
    })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            Consumer { success(it) },
            Consumer { failure(it) })

    fun insert(
        broadcastContent: BroadcastContent,
        success: (Unit) -> Unit,
        failure: (Throwable) -> Unit
    ): Disposable = Observable.fromCallable(Callable {
        local.broadcastDao().insert(broadcastContent)
    })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            Consumer { success(it) },
            Consumer { failure(it) })

    fun update(
        broadcastContent: BroadcastContent,
        success: (Unit) -> Unit,
        failure: (Throwable) -> Unit
    ): Disposable = Observable.fromCallable(Callable {
        local.broadcastDao().update(broadcastContent)
    })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            Consumer { success(it) },
            Consumer { failure(it) })
}
