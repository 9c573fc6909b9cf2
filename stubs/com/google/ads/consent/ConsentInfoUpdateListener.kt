// Stand-in for the Google consent library (com.google.ads.consent, not served): answer to a consent info update.
package com.google.ads.consent

interface ConsentInfoUpdateListener {
    fun onConsentInfoUpdated(consentStatus: ConsentStatus)
    fun onFailedToUpdateConsentInfo(errorDescription: String)
}
