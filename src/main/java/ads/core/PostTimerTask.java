/*
 * TimerTask that, on each tick, passes the sending work to the shared executor instead of doing
 * network I/O on the timer thread. The work runs only when the queue is non-empty, a network type
 * is reported, the queue is running, and its last entry is unsent. Each unsent entry is then
 * posted as a form-encoded body to url and marked sent on HTTP 200. queue.onFinished runs after
 * every attempt. Entries that fail stay unsent for a later tick.
 */
package ads.core;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.TimerTask;

import ads.sdk.support.common.SdkSupport;

public class PostTimerTask extends TimerTask {
    public final PostQueue queue;
    public final String url;

    @Override
    public synchronized void run() {
        ThreadPools.executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!PostTimerTask.this.queue.entries.isEmpty()) {
                    if (!DeviceInfo.getNetworkType().equals("")) {
                        if (PostTimerTask.this.queue.running) {
                            // Only the last entry is checked; if it is already sent, the tick does
                            // nothing even when earlier entries are unsent.
                            if (!PostTimerTask.this.queue.entries.get(PostTimerTask.this.queue.entries.size() - 1).sent) {
                                HttpURLConnection httpURLConnection = null;
                                try {
                                    // Posts every entry not yet sent, one request each
                                    final Iterator<PostEntry> iterator = PostTimerTask.this.queue.entries.iterator();
                                    // running is checked before each entry, so stopping the queue
                                    // ends the loop after the current post.
                                    while (iterator.hasNext() && PostTimerTask.this.queue.running) {
                                        final PostEntry postEntry = iterator.next();
                                        if (postEntry.sent) {
                                            continue;
                                        }
                                        // Opens a new connection for each entry, after releasing
                                        // the previous one.
                                        if (httpURLConnection != null) {
                                            httpURLConnection.disconnect();
                                        }
                                        httpURLConnection = (HttpURLConnection)FirebasePerfUrlConnection.instrument(new URL(PostTimerTask.this.url).openConnection());
                                        httpURLConnection.setRequestMethod("POST");
                                        httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                                        httpURLConnection.setRequestProperty("Content-Length", "" + postEntry.body.getBytes().length);
                                        httpURLConnection.setUseCaches(false);
                                        httpURLConnection.setDoInput(true);
                                        httpURLConnection.setDoOutput(true);
                                        final DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
                                        dataOutputStream.writeBytes(postEntry.body);
                                        dataOutputStream.flush();
                                        dataOutputStream.close();
                                        try {
                                            // The response body is read to the end and then
                                            // discarded; only the status code decides the outcome.
                                            final InputStream inputStream = httpURLConnection.getInputStream();
                                            final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                                            final StringBuffer sb = new StringBuffer();
                                            while (true) {
                                                final String line = bufferedReader.readLine();
                                                if (line == null) {
                                                    break;
                                                }
                                                sb.append(line);
                                                sb.append('\r');
                                            }
                                            bufferedReader.close();
                                            inputStream.close();
                                            // Only status 200 marks the entry sent; any other code
                                            // leaves it for retry.
                                            if (String.valueOf(httpURLConnection.getResponseCode()).equals("200")) {
                                                postEntry.sent = true;
                                                SdkSupport.logError(null);
                                            }
                                        }
                                        catch (IOException ex) {
                                            ex.getMessage();
                                            SdkSupport.logError(null);
                                        }
                                    }
                                }
                                catch (Exception ex2) {
                                    ex2.getMessage();
                                    SdkSupport.logError(null);
                                }
                                finally {
                                    if (httpURLConnection != null) {
                                        httpURLConnection.disconnect();
                                    }
                                    // Runs whether the loop finished or failed, after the last
                                    // connection is released.
                                    PostTimerTask.this.queue.onFinished();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    public PostTimerTask(final PostQueue queue, final String url) {
        this.queue = queue;
        this.url = url;
    }
}
