/*
 * Gson target for one bouquet of the feed; BouquetConverter copies its four fields into
 * BouquetContent.
 */
package fr.ralrovik.tv.data.model

import app.adapter.delegate.DisplayableItem

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Bouquet : DisplayableItem, Serializable {
    @SerializedName("id")
    var bouquetId : Int = 0

    @SerializedName("name")
    var bouquetName : String = ""

    @SerializedName("logo_url")
    var logoUrl: String = ""

    @SerializedName("broadcaster")
    var broadcaster: Boolean = false
}
