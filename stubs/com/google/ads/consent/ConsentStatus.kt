// Stand-in for the Google consent library (com.google.ads.consent, not served): the user's consent status.
package com.google.ads.consent

enum class ConsentStatus { UNKNOWN, NON_PERSONALIZED, PERSONALIZED }
