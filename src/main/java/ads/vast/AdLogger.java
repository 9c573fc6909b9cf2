/*
 * Writes SDK messages to logcat at debug level under tag VastAd.
 */
package ads.vast;

import android.util.Log;

public class AdLogger {

    public static final String TAG = "VastAd";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
