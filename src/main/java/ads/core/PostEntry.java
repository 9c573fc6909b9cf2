/*
 * One queued form body, and whether PostQueue.onFinished may drop it.
 */
package ads.core;

public class PostEntry {
    /**
     * Already form-encoded.
     */
    public final String body;
    public volatile boolean sent;

    public PostEntry(final String body) {
        this.body = body;
    }
}
