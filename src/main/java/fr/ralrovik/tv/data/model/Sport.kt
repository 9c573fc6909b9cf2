/*
 * Gson target for a sport nested in a broadcast or listed in the sport feed; SportConverter copies
 * its five fields into SportContent, with banner stored as bannerUrl.
 */
package fr.ralrovik.tv.data.model

import app.adapter.delegate.DisplayableItem

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Sport : DisplayableItem, Serializable{
    @SerializedName("id")
    var sportId : Int = 0

    @SerializedName("name")
    var sportName : String = ""

    @SerializedName("icon")
    var icon : String = ""

    @SerializedName("logo_url")
    var logoUrl : String = ""

    @SerializedName("banner")
    var banner : String = ""
}
