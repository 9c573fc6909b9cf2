package fr.ralrovik.notification

import android.os.Parcel
import android.os.Parcelable
import app.adapter.delegate.DisplayableItem
import java.util.Date

/**
 * Class to display a notification
 *
 * @property notificationId     Notification Id
 * @property broadcastId        Broadcast Id
 * @property title              Notification title
 * @property message            Notification message
 * @property smallIcon          Small Icon
 * @property dateStart          Notification date start
 *
 * @see AlarmReceiver
 */

data class NotificationReminder (
        val notificationId: Int,
        val broadcastId: Int,
        val title: String,
        val message: String,
        val smallIcon: Int,
        var dateStart: Date): Parcelable, DisplayableItem {

    val id: Int get() = notificationId
    val date: Date get() = dateStart

    override fun describeContents() = 0

    /**
     * Write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
        writeValue(notificationId)
        writeValue(broadcastId)
        writeString(title)
        writeString(message)
        writeValue(smallIcon)
        writeSerializable(dateStart)
    }

    companion object CREATOR : Parcelable.Creator<NotificationReminder> {
        /**
         * Reads fields in the order writeToParcel wrote them. The non-null casts hold because
         * every field is non-null when written.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            NotificationReminder(
                readValue(Int::class.java.classLoader) as Int,
                readValue(Int::class.java.classLoader) as Int,
                readString() as String,
                readString() as String,
                readValue(Int::class.java.classLoader) as Int,
                readSerializable() as Date
            )
        }
        override fun newArray(size: Int) = arrayOfNulls<NotificationReminder>(size)
    }
}
