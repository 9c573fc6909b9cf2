// Stand-in for the Google consent library (com.google.ads.consent, not served): events of a consent form.
package com.google.ads.consent

abstract class ConsentFormListener {
    open fun onConsentFormLoaded() {}
    open fun onConsentFormClosed(consentStatus: ConsentStatus?, userPrefersAdFree: Boolean?) {}
}
