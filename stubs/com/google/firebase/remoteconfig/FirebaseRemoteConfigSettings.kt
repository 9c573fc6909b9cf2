// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), which can't be had here:
// the settings a FirebaseRemoteConfig is given; only the minimum fetch interval is kept.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {

    class Builder {
        private var minimumFetchIntervalInSeconds = 12 * 3600L

        fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply { minimumFetchIntervalInSeconds = seconds }

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
