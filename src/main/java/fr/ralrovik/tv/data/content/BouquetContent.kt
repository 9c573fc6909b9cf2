/*
 * Parcelable data holder for a bouquet entry shown in adapter lists.
 */
package fr.ralrovik.tv.data.content

import android.os.Parcel
import android.os.Parcelable
import app.adapter.delegate.DisplayableItem

/**
 * Class Bouquet
 *
 * @property id         Bouquet Id
 * @property name       Bouquet name
 * @property logoUrl    Bouquet logo url
 * @property isFavorite Bouquet favorite
 *
 */
data class BouquetContent (
        val id: Int? = 0,
        val name: String? = "",
        var logoUrl: String? = "",
        var isFavorite: Boolean = false,
        var isBroadcaster: Boolean = false
): Parcelable, DisplayableItem {

    override fun describeContents() = 0

    /**
     * Fields are written in constructor order, and createFromParcel must read them back in the
     * same order; the two booleans are stored as bytes, 1 for true and 0 for false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
        writeValue(id)
        writeString(name)
        writeString(logoUrl)
        writeByte(if (isFavorite) 1 else 0)
        writeByte(if (isBroadcaster) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<BouquetContent> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // The id is read with a safe cast, so a null id written by writeValue comes back as
            // null; any nonzero byte reads as true.
            BouquetContent(
                    readValue(Int::class.java.classLoader) as? Int,
                    readString(),
                    readString(),
                    readByte() != 0.toByte(),
                    readByte() != 0.toByte()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<BouquetContent>(size)
    }
}
