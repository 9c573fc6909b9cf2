/*
 * JSON wrapper whose broadcasts array Gson parses into Broadcast objects.
 */
package fr.ralrovik.tv.data.model

import com.google.gson.annotations.SerializedName

class BroadcastFeed{
    @SerializedName("broadcasts")
    var broadcasts : List<Broadcast> = emptyList()
}
