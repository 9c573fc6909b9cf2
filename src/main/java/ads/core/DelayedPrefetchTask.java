package ads.core;

/**
 * Submitted after an ad is shown: waits the creative's delay (seconds), then fetches again what the
 * configuration lacks in the cache.
 */
public class DelayedPrefetchTask implements Runnable {
    public final ZoneConfig config;
    public final int delay;

    public DelayedPrefetchTask(final ZoneConfig config, final int delay) {
        this.config = config;
        this.delay = delay;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(this.delay * 1000L);
        }
        catch (InterruptedException ex) {
            return;
        }
        new PrefetchTask(this.config).run();
    }
}
