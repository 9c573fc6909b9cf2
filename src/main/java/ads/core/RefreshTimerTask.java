package ads.core;

import java.util.TimerTask;

/**
 * The refresh timer's task: re-checks which zones can show an ad.
 */
public class RefreshTimerTask extends TimerTask {
    public final AdManager manager;

    public RefreshTimerTask(final AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        AdManager.updateAvailabilityOf(this.manager);
    }
}
