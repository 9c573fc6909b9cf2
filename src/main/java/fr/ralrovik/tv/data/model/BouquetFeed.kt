/*
 * JSON wrapper whose bouquets array Gson parses into Bouquet objects.
 */
package fr.ralrovik.tv.data.model

import com.google.gson.annotations.SerializedName

class BouquetFeed {
    @SerializedName("bouquets")
    var bouquets: List<Bouquet> = emptyList()
}
