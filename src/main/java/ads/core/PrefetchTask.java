/*
 * Walks every zone, ad creative and HTML creative of one configuration in turn, on the calling
 * thread. For each creative it resolves the creative's url, downloads it into the cache directory,
 * then records the file path and marks it Loaded. A failure touches only that creative and is
 * logged. Creatives already Loaded whose file still exists are skipped, so running the task again
 * fetches only what is missing.
 */
package ads.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ads.sdk.support.common.SdkSupport;

/**
 * Fetches every HTML creative of the configuration into the cache directory and marks it Loaded.
 * A creative of an unknown type, or one that fails to download, stays None (not shown).
 */
public class PrefetchTask implements Runnable {
    public final ZoneConfig config;

    public PrefetchTask(final ZoneConfig config) {
        this.config = config;
    }

    @Override
    public void run() {
        final File dir = new File(SdkSupport.getCachePath());
        // The result of mkdirs is not checked; if the directory can't be made, opening the output
        // file throws an IOException, which the per-creative catch handles.
        dir.mkdirs();
        for (final ZoneEntry zoneEntry : this.config.zones.values()) {
            for (final AdCreative adCreative : zoneEntry.getCreatives()) {
                for (final HtmlCreative htmlCreative : adCreative.htmlCreatives) {
                    // Creatives without a type or url are passed over and keep whatever state they
                    // had.
                    if (htmlCreative.type == null || htmlCreative.url == null) {
                        continue;
                    }
                    // A Loaded creative whose file was deleted, for example by clearing the cache,
                    // is downloaded again.
                    if (htmlCreative.loadState == HtmlCreative.LoadState.Loaded && htmlCreative.file != null && new File(htmlCreative.file).exists()) {
                        continue;
                    }
                    try {
                        final URL url = new URL(new URL(SdkSupport.getServerUrl()), htmlCreative.url);
                        final File file = new File(dir, Md5Util.md5(url.toString()));
                        download(url, file);
                        htmlCreative.file = file.getPath();
                        htmlCreative.loadState = HtmlCreative.LoadState.Loaded;
                    }
                    catch (IOException ex) {
                        // getHtmlCreative skips a creative marked None, so this creative is not
                        // offered for showing.
                        htmlCreative.loadState = HtmlCreative.LoadState.None;
                        SdkSupport.logError(ex);
                    }
                }
            }
        }
    }

    public static void download(final URL url, final File file) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection)url.openConnection();
        try {
            // Any status other than 200 is an error, for example 404 or 204, so nothing is written
            // for it.
            if (connection.getResponseCode() != 200) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            final InputStream in = connection.getInputStream();
            final OutputStream out = new FileOutputStream(file);
            try {
                final byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            finally {
                out.close();
                in.close();
            }
        }
        finally {
            // The connection is released on every path, including when an exception is thrown.
            connection.disconnect();
        }
    }
}
