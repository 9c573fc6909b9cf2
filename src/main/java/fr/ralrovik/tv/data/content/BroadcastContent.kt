/*
 * Describes a scheduled broadcast together with its channel, program and sport details, and
 * derives display values from its times. The init block computes startTime and stopTime from
 * utcStart and utcStop. The state, progress, duration, time labels and getStatusText all read
 * those derived times rather than the raw ones. Parceling writes the raw utc dates, so a
 * reconstructed instance recomputes the derived times from them.
 */
package fr.ralrovik.tv.data.content

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.adapter.delegate.DisplayableItem
import app.util.NumberFormats
import app.util.TimeFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class BroadcastContent (
        val id: Int? = 0,
        val title: String? = "",
        val titleChannel: String? = "",
        val subtitle: String? = "",
        val utcStart: Date? = null,
        val utcStop: Date? = null,
        val description: String? = "",
        val broadcastType: Int? = 0,
        var notificationId: Int? = 0,
        val categories: List<String>? = emptyList(),
        val channelContent: ChannelContent? = null,
        val programContent: ProgramContent? = null,
        val sportContent: SportContent? = null
) : Parcelable, DisplayableItem {

    /**
     * These stay null when the matching utc date is null. With startTime null, state is ENDED,
     * progress and duration are 0, and startTimeLabel is empty.
     */
    var startTime: Date? = null
    var stopTime: Date? = null

    init {
        if (utcStart != null) {
            // Formats the instant as wall-clock text in the default time zone, then parses that
            // text as UTC, which shifts it by the zone's offset: in a UTC+2 zone, 10:00 UTC
            // becomes 12:00 UTC. The pattern also drops milliseconds.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val wallClock = sdf.format(utcStart)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            startTime = sdf.parse(wallClock)
        }

        if (utcStop != null) {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val wallClock = sdf.format(utcStop)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            stopTime = sdf.parse(wallClock)
        }
    }

    val state: State
        get() {
            val currentDate = Calendar.getInstance()
            // Date.compareTo returns -1, 0 or 1, so RUNNING needs now to be strictly after
            // startTime and strictly before stopTime; a now equal to startTime matches neither
            // branch and yields ENDED.
            return if (startTime != null && stopTime != null && currentDate.time.compareTo(startTime) == 1 && currentDate.time.compareTo(stopTime) == -1) {
                State.RUNNING
            } else if (startTime != null && Calendar.getInstance().time.compareTo(startTime) == -1) {
                State.NOT_STARTED
            } else {
                State.ENDED
            }
        }

    val progress: Int
        get() = if (state === State.RUNNING && startTime != null && stopTime != null) {
            val duration = stopTime!!.time - startTime!!.time
            100 - ((stopTime!!.time - System.currentTimeMillis()) * 100 / duration).toInt()
        } else 0

    val duration: Long
        get() = if (startTime != null && stopTime != null) {
            stopTime!!.time - startTime!!.time
        } else 0

    val startTimeLabel: String
        get() {
            // The hour and minute come from a default-zone Calendar set to the shifted startTime
            // and are joined as hours, the letter h, then minutes.
            return if (startTime != null) {
                val calendarStart = Calendar.getInstance()
                calendarStart.time = startTime
                val hours = calendarStart.get(Calendar.HOUR_OF_DAY)
                val minutes = calendarStart.get(Calendar.MINUTE)
                NumberFormats.twoDigitFormat.format(hours) + "h" + NumberFormats.twoDigitFormat.format(minutes)
            } else {
                ""
            }
        }

    val stopTimeLabel: String
        get() {
            return if (stopTime != null) {
                val calendarStop = Calendar.getInstance()
                calendarStop.time = stopTime
                val hours = calendarStop.get(Calendar.HOUR_OF_DAY)
                val minutes = calendarStop.get(Calendar.MINUTE)
                NumberFormats.twoDigitFormat.format(hours) + "h" + NumberFormats.twoDigitFormat.format(minutes)
            } else {
                ""
            }
        }

    fun getStatusText(context: Context, utils: TimeFormatter): String {
        val currentDate = Calendar.getInstance()
        return when (state) {
            // Running broadcasts pass start then now, and not-started ones pass now then start, so
            // the earlier instant comes first; state and now are read at separate moments.
            State.RUNNING -> utils.formatDuration(context, startTime, currentDate.time)
            State.NOT_STARTED -> utils.formatDuration(context, currentDate.time, startTime)
            State.ENDED -> ""
        }
    }

    /**
     * Broadcast-State class to return Ended, Running or Not started status
     */
    enum class State {
        ENDED, RUNNING, NOT_STARTED
    }

    override fun describeContents() = 0

    /**
     * Writes utcStart and utcStop rather than the derived times, and createFromParcel must read
     * every field in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
        writeValue(id)
        writeString(title)
        writeString(titleChannel)
        writeString(subtitle)
        writeSerializable(utcStart)
        writeSerializable(utcStop)
        writeString(description)
        writeValue(broadcastType)
        writeValue(notificationId)
        writeStringList(categories)
        writeParcelable(channelContent, flags)
        writeParcelable(programContent, flags)
        writeParcelable(sportContent, flags)
    }

    companion object CREATOR : Parcelable.Creator<BroadcastContent> {
        override fun createFromParcel(parcel: Parcel) = with(parcel){
            BroadcastContent(
                    readValue(Int::class.java.classLoader) as? Int,
                    title = readString(),
                    titleChannel = readString(),
                    subtitle = readString(),
                    utcStart = readSerializable() as Date?,
                    utcStop = readSerializable() as Date?,
                    description = readString(),
                    broadcastType = readValue(Int::class.java.classLoader) as? Int,
                    notificationId = readValue(Int::class.java.classLoader) as? Int,
                    categories = createStringArrayList(),
                    channelContent = readParcelable(ChannelContent::class.java.classLoader),
                    programContent = readParcelable(ProgramContent::class.java.classLoader),
                    sportContent = readParcelable(SportContent::class.java.classLoader)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<BroadcastContent>(size)
    }
}
