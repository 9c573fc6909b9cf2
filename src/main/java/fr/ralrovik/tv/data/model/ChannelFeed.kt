/*
 * JSON wrapper whose channels array Gson parses into Channel objects.
 */
package fr.ralrovik.tv.data.model

import com.google.gson.annotations.SerializedName

class ChannelFeed {
    @SerializedName("channels")
    var channels : List<Channel> = emptyList()
}
