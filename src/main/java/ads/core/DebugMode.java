/*
 * A global debug switch, read by SdkSupport.logError, that is false until init runs.
 */
package ads.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugMode {
    public static boolean enabled;

    /**
     * On for a debuggable app.
     */
    public static void init(final Context context) {
        // True only when the app's manifest marks it debuggable.
        DebugMode.enabled = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
