/*
 * Assembles a Retrofit instance from a base URL, one converter factory, an HTTP client and one
 * call adapter factory in a single build.
 */
package app.network.di

import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

class RetrofitFactory {
    fun createRetrofit(
        baseUrl: String,
        converterFactory: Converter.Factory,
        client: OkHttpClient,
        callAdapterFactory: CallAdapter.Factory
    ): Retrofit {
        // Retrofit's builder rejects a malformed URL at baseUrl and throws at build if no base URL
        // was set.
        val builder = Retrofit.Builder()
        builder.baseUrl(baseUrl)
        builder.addConverterFactory(converterFactory)
        builder.client(client)
        // Null-checked before adding, as the converter factory is.
        builder.addCallAdapterFactory(callAdapterFactory)
        return builder.build()
    }
}
