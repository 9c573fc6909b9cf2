package app.api

import fr.ralrovik.tv.data.model.BouquetFeed
import fr.ralrovik.tv.data.model.BroadcastFeed
import fr.ralrovik.tv.data.model.ChannelFeed
import fr.ralrovik.tv.data.model.SportFeed
import k.b.e_2
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Paths start with a slash, so Retrofit resolves them against the host root of the base URL and
 * drops any path the base URL has.
 */
interface TvApi {

    @GET("/bouquet")
    fun getBouquets(): e_2<BouquetFeed>

    @GET("/channel")
    fun getChannels(@Query("bouquet_id") bouquetId: String): e_2<ChannelFeed>

    @GET("/broadcast")
    fun getBroadcasts(@Query("date") date: String, @Query("cid") channelId: Int, @Query("sid") sportId: Int): e_2<BroadcastFeed>

    @GET("/sport")
    fun getSports(): e_2<SportFeed>

}
