/*
 * Connects a BroadcastRepository to the UI for broadcast listings and reminders. The listing path
 * is refreshBroadcasts, which asks the repository to fetch and posts the result into the private
 * _broadcasts holder read through broadcasts; on failure it posts the local day query from
 * loadBroadcasts instead. Reminder writes (add, cancel, remove) go straight to the repository with
 * handler objects whose bodies are empty, while the lookup methods hand the caller's callbacks
 * through. groupByState and filterRecent shape lists for display, and filterRecent also deletes
 * stale entries from the repository.
 */
package app.bouquet

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.adapter.delegate.DisplayableItem
import app.adapter.holder.BaseViewModel
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.content.BroadcastContent
import fr.ralrovik.tv.data.content.BroadcastContent.State.ENDED
import fr.ralrovik.tv.data.content.BroadcastContent.State.NOT_STARTED
import fr.ralrovik.tv.data.content.BroadcastContent.State.RUNNING
import fr.ralrovik.tv.data.content.ChannelContent
import fr.ralrovik.tv.data.content.SportContent
import fr.ralrovik.tv.data.repository.BroadcastRepository
import fr.ralrovik.tv.data.view.TitleSection
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * View model exposing broadcasts, sports and channels from a [BroadcastRepository].
 **/
class BroadcastViewModel(private val repository: BroadcastRepository) : BaseViewModel() {

    /**
     * Written only by refreshBroadcasts, through postValue, and exposed read-only as broadcasts.
     */
    private var _broadcasts = MutableLiveData<List<BroadcastContent>>()

    val broadcasts: LiveData<List<BroadcastContent>>
        get() = _broadcasts

    /**
     * Taken once from the repository at construction; the private setter stops outside code from
     * swapping the source.
     */
    var sports: LiveData<List<SportContent>> = repository.observeSports()
        private set

    var channels: LiveData<List<ChannelContent>> = repository.observeChannels()
        private set


    /**
     * Unlike sports and channels, this asks the repository on every read instead of holding one
     * instance.
     */
    val reminders: LiveData<List<BroadcastContent>>
        get() = repository.observeBroadcasts()


    /**
     * Builds a one-day window: day parses to that day's local midnight, and maxDate is the next
     * midnight through Calendar.add, so a daylight-saving day still spans one calendar day. parse
     * with a ParsePosition returns null instead of throwing on a null, empty or malformed day, and
     * the window then starts at the current instant and ends one calendar day later.
     */
    fun loadBroadcasts(day : String?, channelId : Int, sportId : Int) : List<BroadcastContent> {
        val now = Calendar.getInstance()
        val minDate = SimpleDateFormat("yyyy-MM-dd").parse(day ?: "", ParsePosition(0)) ?: Date()
        now.time = minDate
        now.add(Calendar.DAY_OF_MONTH, 1)
        val maxDate = now.timeInMillis

        // A channel filter wins over a sport filter: with channelId 3 and sportId 5, only the
        // channel query runs.
        return when {
            channelId == 0 && sportId == 0 -> {
                repository.getBroadcastsBetween(minDate.time, maxDate)
            }
            channelId != 0 -> {
                repository.getBroadcastsBetweenForChannel(minDate.time, maxDate, channelId)
            }
            sportId != 0 -> {
                repository.getBroadcastsBetweenForSport(minDate.time, maxDate, sportId)
            }
            else -> {
                repository.getAllBroadcasts()
            }
        }
    }

    fun refreshBroadcasts(day : String?, channelId : Int, sportId : Int) {
        // Falls back to loadBroadcasts when the fetch fails; both callbacks run on an io thread, so
        // they post the value to the main thread.
        repository.fetchBroadcasts(day, channelId, sportId, {_broadcasts.postValue(it)}, {
            _broadcasts.postValue(loadBroadcasts(day, channelId, sportId))
        })
    }


    /**
     * Both handlers have empty bodies, so the caller gets no signal about the insert's outcome.
     */
    fun addReminder(broadcastContent: BroadcastContent) {
        repository.insert(broadcastContent, AddSuccessHandler, AddFailureHandler)
    }


    fun cancelReminder(id : Int) {
        repository.delete(id, CancelSuccessHandler, CancelFailureHandler)
    }


    fun fetchBroadcast(id : Int, success : (BroadcastContent) -> Unit, failure : (Throwable) -> Unit) {
        repository.getBroadcast(id, {success(it)}, {failure(it)})
    }


    /**
     * Sends the content to repository.update, whereas cancelReminder deletes by id.
     */
    fun removeReminder(broadcastContent: BroadcastContent) {
        repository.update(broadcastContent, RemoveSuccessHandler, RemoveFailureHandler)
    }



    /**
     * groupBy keeps the order in which states first appear in the input, so sections follow input
     * order, not enum order. Each header records displayables.size, which is its own index: with
     * two NOT_STARTED items before one RUNNING item, the headers sit at 0 and 3. Within a section,
     * items are sorted by startTime ascending, with null start times first.
     */
    fun groupByState(context: Context, broadcasts : List<BroadcastContent>) : List<DisplayableItem> {

        val displayables = mutableListOf<DisplayableItem>()
        broadcasts.groupBy { it.state }
                .map { (state, broadcasts) ->
                    when (state) {
                        NOT_STARTED -> {
                            displayables += TitleSection(
                                    context.getString(R.string.in_coming_reminder),
                                    displayables.size)
                        }
                        RUNNING -> {
                            displayables += TitleSection(
                                    context.getString(R.string.now_reminder),
                                    displayables.size)
                        }
                        ENDED -> {
                            displayables += TitleSection(
                                    context.getString(R.string.past_reminder),
                                    displayables.size)
                        }
                    }
                    displayables.addAll(broadcasts.sortedBy { it.startTime })
                }
        return displayables
    }


    fun isReminderScheduled(id : Int, success : (Boolean) -> Unit, failure : (Throwable) -> Unit) {
        repository.hasNotificationScheduled(id, {success(it)}, {failure(it)})
    }


    /**
     * Keeps broadcasts that start strictly after yesterday's local midnight. At 15:00 today the
     * cutoff is 00:00 yesterday, so a broadcast from yesterday morning stays and one from two days
     * ago is dropped. A null startTime counts as old.
     */
    fun filterRecent(broadcasts : List<BroadcastContent>) : List<BroadcastContent> {
        val yesterdayMidnight = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, -1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val partitionedList = broadcasts.partition {
            it.startTime?.after(yesterdayMidnight.time) ?: false}
        val recentBroadcastList = partitionedList.first
        val oldBroadcastList = partitionedList.second
        // Dropped entries are also deleted from the repository; the returned list does not depend
        // on that delete's outcome.
        if (oldBroadcastList.isNotEmpty()) {
            repository.deleteList(oldBroadcastList, {FilterSuccessHandler(it)}, {FilterFailureHandler(it)})
        }
        return recentBroadcastList
    }

}
