/*
 * Gathers ad consent through the Google consent SDK and stores the resulting status.
 * requestConsentInfo asks for the status of the AdMob publisher id; a known status is written
 * straight back, while UNKNOWN opens showConsentForm, which builds a form offering personalized
 * and non-personalized ads and shows it once loaded. The user's choice is then stored, with
 * UNKNOWN stored as non-personalized. Every write looks up ConsentInformation through the activity
 * property rather than the activity argument, so callbacks use whatever that property holds when
 * they run.
 */
package app.util

import android.app.Activity
import app.log.ExceptionLogger
import com.google.ads.consent.ConsentForm
import com.google.ads.consent.ConsentFormListener
import com.google.ads.consent.ConsentInfoUpdateListener
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import fr.ralrovik.tv.R
import java.net.MalformedURLException
import java.net.URL

class ConsentManager constructor(private val exceptionLogger: ExceptionLogger) {

    /**
     * Read by the callbacks and setNonPersonalized but never assigned in this class, so callers
     * must set it.
     */
    var activity: Activity? = null

    private companion object {
        /**
         * An extension inside the companion, so listeners nested in ConsentManager can call it
         * with the manager as receiver and reach its activity property.
         */
        fun ConsentManager.setNonPersonalized() {
            val consentInformation = ConsentInformation.getInstance(activity)
            consentInformation.setConsentStatus(ConsentStatus.NON_PERSONALIZED)
        }
    }

    private fun showConsentForm(activity: Activity) {
        // Declared before the builder chain so onConsentFormLoaded can reach the form once build
        // has assigned it.
        var consentForm: ConsentForm? = null
        var url: URL? = null
        try {
            // On a malformed URL the error is only printed, and url stays null yet is still passed
            // to the builder.
            url = URL(activity.getString(R.string.spotime_privacy_url))
        } catch (e1: MalformedURLException) {
            e1.printStackTrace()
        }

        consentForm = ConsentForm.Builder(activity, url)
                .withListener(object : ConsentFormListener() {

                    override fun onConsentFormClosed(consentStatus: ConsentStatus?, userPrefersAdFree: Boolean?) {
                        // A null status leaves the stored consent unchanged.
                        consentStatus?.let { status ->
                            when (status) {
                                ConsentStatus.PERSONALIZED -> {
                                    val consentInformation = ConsentInformation.getInstance(this@ConsentManager.activity)
                                    consentInformation.setConsentStatus(ConsentStatus.PERSONALIZED)
                                }

                                ConsentStatus.NON_PERSONALIZED -> setNonPersonalized()

                                // A form closed without a choice is stored like a refusal of
                                // personalized ads.
                                ConsentStatus.UNKNOWN -> setNonPersonalized()
                            }
                        }
                    }

                    override fun onConsentFormLoaded() {
                        consentForm?.show()
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build()
        // The form is shown from onConsentFormLoaded, not here.
        consentForm.load()
    }

    fun requestConsentInfo(activity: Activity) {
        val consentInformation = ConsentInformation.getInstance(activity)
        val publisherIds = arrayOf(activity.getString(R.string.admob_publisher_id))
        consentInformation.requestConsentInfoUpdate(publisherIds, object : ConsentInfoUpdateListener {

            override fun onConsentInfoUpdated(consentStatus: ConsentStatus) {
                when (consentStatus) {
                    ConsentStatus.PERSONALIZED -> {
                        val newConsentInformation = ConsentInformation.getInstance(this@ConsentManager.activity)
                        newConsentInformation.setConsentStatus(ConsentStatus.PERSONALIZED)
                    }

                    ConsentStatus.NON_PERSONALIZED -> setNonPersonalized()

                    // Only the unknown case asks the user; known statuses are stored without
                    // showing a form.
                    ConsentStatus.UNKNOWN -> showConsentForm(activity)
                }
            }

            override fun onFailedToUpdateConsentInfo(errorDescription: String) {
                // On failure nothing is stored and no form appears; the error is only logged.
                exceptionLogger.logException(Throwable(errorDescription))
            }
        })
    }
}
