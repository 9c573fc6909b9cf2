package ads.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Form bodies waiting to be posted by PostTimerTask. Clearing running stops a batch.
 */
public class PostQueue {
    public final List<PostEntry> entries = new CopyOnWriteArrayList<PostEntry>();
    public volatile boolean running = true;

    /**
     * After each batch: the sent entries leave the queue, the others wait for the next tick.
     */
    public void onFinished() {
        for (final PostEntry entry : this.entries) {
            if (entry.sent) {
                this.entries.remove(entry);
            }
        }
    }
}
