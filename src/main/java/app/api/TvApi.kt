/*
 * Declares the remote TV listings endpoints as a Retrofit interface. Each method issues a GET
 * against the base URL and returns an RxJava Observable of a feed model, with its arguments sent
 * as query parameters.
 */
package app.api

import fr.ralrovik.tv.data.model.BouquetFeed
import fr.ralrovik.tv.data.model.BroadcastFeed
import fr.ralrovik.tv.data.model.ChannelFeed
import fr.ralrovik.tv.data.model.SportFeed
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface TvApi {

    @GET("/bouquet")
    fun getBouquets(): Observable<BouquetFeed>

    @GET("/channel")
    fun getChannels(@Query("bouquet_id") bouquetId: String): Observable<ChannelFeed>

    @GET("/broadcast")
    fun getBroadcasts(@Query("date") date: String?, @Query("cid") channelId: Int, @Query("sid") sportId: Int): Observable<BroadcastFeed>

    @GET("/sport")
    fun getSports(): Observable<SportFeed>

}
