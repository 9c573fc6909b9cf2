/*
 * Assembles the HTTP parts behind TvApi. A Gson with a fixed date format backs the converter
 * factory, and the RxJava2 adapter turns calls into Observables. The OkHttp client logs full
 * bodies and retries connection failures. The base URL is resolved once per graph: a
 * SharedPreferences override wins, then Remote Config, then a built-in address.
 */
package app.di.module

import android.content.Context
import app.api.TvApi
import app.prefs.PreferenceManager
import app.prefs.PreferenceStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkModule {

    @Provides
    @Singleton
    fun provideTvApi(retrofit: Retrofit): TvApi {
        // Retrofit generates the TvApi implementation at runtime, and the singleton scope makes
        // every repository share it.
        return retrofit.create(TvApi::class.java)
    }

    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // BODY logs the headers and full request and response bodies of every call.
            level = HttpLoggingInterceptor.Level.BODY
        }
    }

    @Provides
    @Singleton
    fun provideCallAdapterFactory(): CallAdapter.Factory {
        return RxJava2CallAdapterFactory.create()
    }

    @Provides
    @Singleton
    fun provideApiUrl(
        context: Context,
        remoteConfig: FirebaseRemoteConfig,
        preferenceUtil: PreferenceStore
    ): String {
        //use Remote Config value as default value if there no value for key api_url in SharedPreferences
        var apiUrlValue: String? = remoteConfig.getString("api_url")
        // The cast requires the bound PreferenceStore to be a PreferenceManager, whose
        // exceptionLogger the catch below uses. Any other implementation throws ClassCastException
        // here.
        val preferenceManager = preferenceUtil as PreferenceManager
        val preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context)
        try {
            // SharedPreferences throws ClassCastException if api_url was stored as a non-string.
            // The catch logs it and keeps the Remote Config value.
            apiUrlValue = preferences.getString("api_url", apiUrlValue)
        } catch (exception: Exception) {
            preferenceManager.exceptionLogger.logException(exception)
        }
        // The hard-coded URL is used only when the lookups above yield nothing; getString gives ""
        // for a missing key.
        return if (apiUrlValue.isNullOrEmpty()) "https://api.tvlistings.example/" else apiUrlValue
    }

    /**
     * This provider is not scoped, so each injection creates a new converter factory around the
     * shared Gson.
     */
    @Provides
    fun provideConverterFactory(gson: Gson): Converter.Factory {
        return GsonConverterFactory.create(gson)
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(loggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
        // retryOnConnectionFailure lets OkHttp quietly repeat a request after connection-level
        // failures before reporting an error.
        return OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .addInterceptor(loggingInterceptor)
            .build()
    }

    @Provides
    @Singleton
    fun provideGson(): Gson {
        // Date fields in JSON are parsed and written with this pattern. A date in another format
        // fails to parse and raises a Gson syntax error.
        return GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create()
    }
}
