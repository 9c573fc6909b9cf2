/*
 * Holds a program's id, title and logo URL and carries them across an Android Parcel, with the
 * private constructor reading the three fields in the same order writeToParcel writes them.
 */
package fr.ralrovik.tv.data.content

import android.os.Parcel
import android.os.Parcelable

data class ProgramContent(

    val id: Int? = 0,

    val title: String? = "",

    var logoUrl: String? = ""

) : Parcelable {

    //region Parcelable

    companion object CREATOR : Parcelable.Creator<ProgramContent> {
        override fun createFromParcel(parcel: Parcel): ProgramContent {
            return ProgramContent(parcel)
        }

        override fun newArray(size: Int): Array<ProgramContent?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        id = parcel.readValue(Int::class.java.classLoader) as? Int,
        title = parcel.readString(),
        logoUrl = parcel.readString()
    )

    /**
     * The order here must match the private constructor: id goes through writeValue so a null is
     * kept, then the two strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(title)
        parcel.writeString(logoUrl)
    }

    override fun describeContents(): Int {
        return 0
    }
    //endregion
}
