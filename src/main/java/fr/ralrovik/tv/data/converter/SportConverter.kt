package fr.ralrovik.tv.data.converter

import fr.ralrovik.tv.data.content.SportContent
import fr.ralrovik.tv.data.model.Sport

class SportConverter{
    /**
     * A null sport yields SportContent with all five fields null.
     */
    fun toSportContent(sport: Sport?): SportContent{
        return SportContent(
            id = sport?.sportId,
            name = sport?.sportName,
            icon = sport?.icon,
            logoUrl = sport?.logoUrl,
            bannerUrl = sport?.banner
        )
    }
}
