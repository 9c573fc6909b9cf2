// Stand-in for the Google consent library (com.google.ads.consent, not served): the consent form, shown as a
// plain dialog offering the ad options the builder asked for; the user's choice is handed to the listener.
package com.google.ads.consent

import android.app.AlertDialog
import android.content.Context
import java.net.URL

class ConsentForm private constructor(
    private val context: Context,
    val privacyUrl: URL?,
    private val listener: ConsentFormListener?,
    private val personalizedOption: Boolean,
    private val nonPersonalizedOption: Boolean
) {
    private var loaded = false

    /** The dialog of the last show, null before. */
    var dialog: AlertDialog? = null
        private set

    fun load() {
        loaded = true
        listener?.onConsentFormLoaded()
    }

    fun show() {
        check(loaded) { "Consent form is not ready to be displayed." }
        val options = listOfNotNull(
            ConsentStatus.PERSONALIZED.takeIf { personalizedOption },
            ConsentStatus.NON_PERSONALIZED.takeIf { nonPersonalizedOption }
        )
        dialog = AlertDialog.Builder(context)
            .setTitle(privacyUrl?.toString() ?: "")
            .setItems(options.map { it.name.lowercase().replace('_', '-') + " ads" }.toTypedArray()) { _, which ->
                listener?.onConsentFormClosed(options[which], false)
            }
            .setOnCancelListener { listener?.onConsentFormClosed(ConsentStatus.UNKNOWN, false) }
            .show()
    }

    class Builder(private val context: Context, private val privacyUrl: URL?) {
        private var listener: ConsentFormListener? = null
        private var personalizedOption = false
        private var nonPersonalizedOption = false

        fun withListener(listener: ConsentFormListener) = apply { this.listener = listener }
        fun withPersonalizedAdsOption() = apply { personalizedOption = true }
        fun withNonPersonalizedAdsOption() = apply { nonPersonalizedOption = true }
        fun build() = ConsentForm(context, privacyUrl, listener, personalizedOption, nonPersonalizedOption)
    }
}
