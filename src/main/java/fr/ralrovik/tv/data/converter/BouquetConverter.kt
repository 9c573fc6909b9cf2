/*
 * Maps a feed Bouquet into a BouquetContent row; a null bouquet gives null fields and
 * isBroadcaster false.
 */
package fr.ralrovik.tv.data.converter

import fr.ralrovik.tv.data.content.BouquetContent
import fr.ralrovik.tv.data.model.Bouquet

class BouquetConverter {
    fun toBouquetContent(bouquet: Bouquet?): BouquetContent{
        return BouquetContent(
            id = bouquet?.bouquetId,
            name = bouquet?.bouquetName,
            logoUrl = bouquet?.logoUrl,
            isBroadcaster = bouquet?.broadcaster ?: false,
        )
    }
}
