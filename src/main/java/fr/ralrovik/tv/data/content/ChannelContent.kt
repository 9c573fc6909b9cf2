/*
 * Holds one channel's data for display as a DisplayableItem and carries it across an Android
 * Parcel. The private constructor reads the fields in exactly the order writeToParcel writes them,
 * so any field added or moved must change in both places.
 */
package fr.ralrovik.tv.data.content

import android.os.Parcel
import android.os.Parcelable

import app.adapter.delegate.DisplayableItem

data class ChannelContent(

    val id: Int? = 0,

    var bouquetId: Int? = 0,

    var name: String? = "",

    var position: Int? = 0,

    var logoUrl: String? = "",

    var isFavorite: Boolean = false,

    var isAdded: Boolean = false

) : Parcelable, DisplayableItem {

    //region Parcelable

    companion object CREATOR : Parcelable.Creator<ChannelContent> {
        override fun createFromParcel(parcel: Parcel): ChannelContent {
            return ChannelContent(parcel)
        }

        override fun newArray(size: Int): Array<ChannelContent?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Fields are read back in the write order, and `as? Int` gives null instead of throwing when
     * the stored value is null or not an Int.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readValue(Int::class.java.classLoader) as? Int,
        bouquetId = parcel.readValue(Int::class.java.classLoader) as? Int,
        name = parcel.readString(),
        position = parcel.readValue(Int::class.java.classLoader) as? Int,
        logoUrl = parcel.readString(),
        isFavorite = parcel.readByte() != 0.toByte(),
        isAdded = parcel.readByte() != 0.toByte()
    )

    /**
     * writeValue tags each nullable Int so a null id or position survives the trip, and each
     * Boolean takes one byte, 1 for true and 0 for false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(bouquetId)
        parcel.writeString(name)
        parcel.writeValue(position)
        parcel.writeString(logoUrl)
        parcel.writeByte(if (isFavorite) 1.toByte() else 0.toByte())
        parcel.writeByte(if (isAdded) 1.toByte() else 0.toByte())
    }

    override fun describeContents(): Int {
        return 0
    }
    //endregion
}
