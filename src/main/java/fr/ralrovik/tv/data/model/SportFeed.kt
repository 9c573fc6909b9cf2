/*
 * JSON wrapper whose sports array Gson parses into Sport objects.
 */
package fr.ralrovik.tv.data.model

import com.google.gson.annotations.SerializedName

class SportFeed {
    @SerializedName("sports")
    var sports : List<Sport> = emptyList()
}
