/*
 * Holds one sport's display data as a DisplayableItem and carries it across an Android Parcel,
 * with the private constructor reading the seven fields in the same order writeToParcel writes
 * them. Unlike the other flags in these classes, isFavorite defaults to true.
 */
package fr.ralrovik.tv.data.content

import android.os.Parcel
import android.os.Parcelable

import app.adapter.delegate.DisplayableItem

data class SportContent(

    val id: Int? = 0,

    val name: String? = "",

    val icon: String? = "",

    var logoUrl: String? = "",

    var bannerUrl: String? = "",

    var isFavorite: Boolean = true,

    var nbBroadcasts: Int? = 0

) : Parcelable, DisplayableItem {

    //region Parcelable

    companion object CREATOR : Parcelable.Creator<SportContent> {
        override fun createFromParcel(parcel: Parcel): SportContent {
            return SportContent(parcel)
        }

        override fun newArray(size: Int): Array<SportContent?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * nbBroadcasts is read last, after the favorite byte, to match the write order, and a value
     * that is not an Int becomes null.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readValue(Int::class.java.classLoader) as? Int,
        name = parcel.readString(),
        icon = parcel.readString(),
        logoUrl = parcel.readString(),
        bannerUrl = parcel.readString(),
        isFavorite = parcel.readByte() != 0.toByte(),
        nbBroadcasts = parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeString(logoUrl)
        parcel.writeString(bannerUrl)
        // The flag takes one byte, 1 for true, and any nonzero byte reads back as true.
        parcel.writeByte(if (isFavorite) 1.toByte() else 0.toByte())
        parcel.writeValue(nbBroadcasts)
    }

    override fun describeContents(): Int {
        return 0
    }
    //endregion
}
