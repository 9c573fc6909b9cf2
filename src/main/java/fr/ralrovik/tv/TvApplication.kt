/*
 * Application class that supplies Dagger's root injector, built with this application bound in,
 * after starting the mobile ads SDK with the app id from resources.
 */
package fr.ralrovik.tv

import app.di.AppComponentImpl
import com.google.android.gms.ads.MobileAds
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication

class TvApplication : DaggerApplication() {

    /**
     *  Initializes AdMob and builds the Dagger application component
     */
    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        MobileAds.initialize(this, getString(R.string.admob_app_id))
        return AppComponentImpl.builder()
                .tvApplication(this)
                .build()
    }

}
