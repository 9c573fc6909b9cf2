/*
 * Gson target for one channel of the feed; ChannelConverter copies its id, name, position and logo
 * URL into ChannelContent.
 */
package fr.ralrovik.tv.data.model

import app.adapter.delegate.DisplayableItem

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Channel : DisplayableItem, Serializable {
    @SerializedName("id")
    var channelId : Int = 0

    @SerializedName("name")
    var channelName : String = ""

    @SerializedName("position")
    var position: Int = 0

    @SerializedName("logo_url")
    var logoUrl : String = ""
}
