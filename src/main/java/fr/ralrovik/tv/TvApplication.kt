package fr.ralrovik.tv

import app.network.ApiResult
import app.di.AppComponent
import app.di.AppComponentImpl
import com.google.android.gms.ads.MobileAds
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication

class TvApplication : ApiResult<AppComponent>() {

    /**
     *  Initializes AdMob and builds the Dagger application component
     */
    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        // AdMob is set up with the app id from resources, before the component is built.
        MobileAds.initialize(this, getString(R.string.admob_app_id))
        return AppComponentImpl.builder()
                .tvApplication(this)
                .build()
    }

}
