// Stand-in for the nend SDK's Logger: debug lines go to Android's log.
package net.nend.android.ad.util;

import android.util.Log;

public final class Logger {

    private static final String TAG = "nend";

    private Logger() {
    }

    public static void debug(final String message) {
        Log.d(TAG, message);
    }
}
