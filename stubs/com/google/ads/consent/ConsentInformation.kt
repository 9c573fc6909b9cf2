// Stand-in for the Google consent library (com.google.ads.consent, not served): one instance per process that
// keeps the consent status in its own shared preferences and answers update requests from that state
// (UNKNOWN until a status is set); no consent server is asked.
package com.google.ads.consent

import android.content.Context

class ConsentInformation private constructor(private val context: Context) {

    private val preferences get() = context.getSharedPreferences("consent_information", Context.MODE_PRIVATE)

    val consentStatus: ConsentStatus
        get() = ConsentStatus.valueOf(preferences.getString("consent_status", ConsentStatus.UNKNOWN.name)!!)

    fun setConsentStatus(consentStatus: ConsentStatus) {
        preferences.edit().putString("consent_status", consentStatus.name).apply()
    }

    fun requestConsentInfoUpdate(publisherIds: Array<String>, listener: ConsentInfoUpdateListener) {
        if (publisherIds.isEmpty() || publisherIds.any { it.isEmpty() }) {
            listener.onFailedToUpdateConsentInfo("No publisher id given")
        } else {
            listener.onConsentInfoUpdated(consentStatus)
        }
    }

    companion object {
        private var instance: ConsentInformation? = null

        /** The instance already made is returned for any context, null included. */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context?): ConsentInformation =
            instance?.takeIf { context == null || it.context === context.applicationContext }
                ?: ConsentInformation(context!!.applicationContext).also { instance = it }
    }
}
