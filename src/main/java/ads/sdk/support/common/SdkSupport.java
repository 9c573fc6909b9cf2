/*
 * Holds the SDK's process-wide context and start time, both set by init. getExternalDir,
 * getCachePath, getServerUrl and loadZoneConfig read the context, so init must run before any of
 * them is called. Files live under the app's external files directory, or under internal storage
 * when there is none. The server url is read from shared preferences on every call, and
 * loadZoneConfig resolves its request against it, then deserialises the reply with Gson and turns
 * any failure into null.
 */
package ads.sdk.support.common;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import ads.core.DebugMode;
import ads.core.ZoneConfig;

/**
 * The ads.core SDK's shared helpers: its context, files, log and the ad server's zone configuration.
 */
public class SdkSupport {
    /**
     * The setting (shared preferences PREFS, key SERVER_URL) that points the SDK at its ad server.
     */
    public static final String PREFS = "ads_core";
    /**
     * Used when the preference holds no server url.
     */
    public static final String SERVER_URL = "server_url";
    public static final String DEFAULT_SERVER_URL = "http://localhost:8080/";
    public static Context context;
    public static long startTime;

    public static void init(final Context context) {
        SdkSupport.context = context;
        // elapsedRealtime keeps counting during deep sleep and does not change when the wall clock
        // is set.
        SdkSupport.startTime = SystemClock.elapsedRealtime();
    }

    public static void logError(final Throwable t) {
        // Errors are logged only in debug mode, and a null throwable is ignored.
        if (t != null && DebugMode.enabled) {
            Log.w("ads.core", t);
        }
    }

    /**
     * Seconds since init.
     */
    public static long getElapsedTime() {
        // Integer division truncates, so 2500 ms gives 2; if init has not run, startTime is 0 and
        // the result is the time since boot.
        return (SystemClock.elapsedRealtime() - SdkSupport.startTime) / 1000L;
    }

    public static File getExternalDir() {
        final File dir = SdkSupport.context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so internal storage
        // is used instead.
        return (dir != null) ? dir : SdkSupport.context.getFilesDir();
    }

    public static String getCachePath() {
        return new File(getExternalDir(), "cache").getPath();
    }

    public static void deleteRecursive(final File file) {
        // listFiles returns null for a plain file or for a directory that can't be read; children
        // are deleted first because a directory can only be removed once it is empty.
        final File[] children = file.listFiles();
        if (children != null) {
            for (final File child : children) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }

    public static String getServerUrl() {
        return SdkSupport.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(SERVER_URL, DEFAULT_SERVER_URL);
    }

    /**
     * GET zones?media=..&test=0|1 on the ad server; null when the server can't be reached, answers
     * other than 200 or sends something that is not a configuration.
     */
    public static ZoneConfig loadZoneConfig(final String mediaId, final boolean test) {
        HttpURLConnection connection = null;
        try {
            final URL url = new URL(new URL(getServerUrl()), "zones?media=" + URLEncoder.encode(mediaId, "UTF-8") + "&test=" + (test ? 1 : 0));
            connection = (HttpURLConnection)url.openConnection();
            if (connection.getResponseCode() != 200) {
                return null;
            }
            final InputStream in = connection.getInputStream();
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            // Gson fills ZoneConfig's fields by name and leaves fields missing from the reply at
            // their defaults; an empty body gives null.
            return new Gson().fromJson(out.toString("UTF-8"), ZoneConfig.class);
        }
        catch (IOException | JsonParseException ex) {
            logError(ex);
            return null;
        }
        finally {
            if (connection != null) {
                // The connection is released on every path, including the early return on a
                // non-200 status.
                connection.disconnect();
            }
        }
    }
}
