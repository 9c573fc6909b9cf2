// Stand-in for the nend ad server: event reports go to a local sink and the information page is
// served from it. Its base URL is a setting (setBaseUrl); unset, reports are dropped.
package net.nend.android.internal;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class AdServer {

    private static volatile String baseUrl;

    private AdServer() {
    }

    public static void setBaseUrl(final String url) {
        baseUrl = url;
    }

    public static String getInformationUrl() {
        return baseUrl == null ? null : baseUrl + "information";
    }

    /**
     * Sends one event report (GET base/report?event=..&app=..&params) on its own thread.
     */
    public static void report(final Context context, final String event, final String params) {
        final String base = baseUrl;
        if (base == null) {
            return;
        }
        final String url = base + "report?event=" + Uri.encode(event) + "&app=" + Uri.encode(context.getPackageName())
                + (params.isEmpty() ? "" : "&" + params);
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.getResponseCode();
                connection.disconnect();
            } catch (IOException e) {
                Log.w("AdServer", "report failed: " + url, e);
            }
        }).start();
    }
}
