package app.network.di

import o.y
import r.d0
import r.h0
import r.j_2

class RetrofitFactory {
    /**
     * Each call uses a new builder, so nothing is shared between calls.
     */
    fun createRetrofit(
        baseUrl: String,
        converterFactory: j_2.a,
        client: y,
        callAdapterFactory: r.c.a
    ): d0 {
        val builder = d0.b_2()
        builder.a(baseUrl)
        val converterFactories = builder.d
        h0.a(converterFactory, "factory == null")
        converterFactories.add(converterFactory)
        builder.a(client)
        val callAdapterFactories = builder.e
        // Same check as for the converter factory, done before adding.
        h0.a(callAdapterFactory, "factory == null")
        callAdapterFactories.add(callAdapterFactory)
        // Built last, after base URL, client and both factories are set.
        return builder.a()
    }
}
