package ads.core;

import java.util.ArrayList;
import java.util.TimerTask;

import ads.sdk.support.common.SdkSupport;

/**
 * The poll timer's task: fetches every loaded media's configuration again, drops the old cache, hands
 * the new configurations to their loaders, fetches their creatives and re-checks the zones.
 */
public class PollTimerTask extends TimerTask {
    public final AdManager manager;

    public PollTimerTask(final AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        final ArrayList<String> medias;
        synchronized (this.manager) {
            medias = new ArrayList<String>(this.manager.zoneConfigs.keySet());
        }
        for (final String media : medias) {
            final ZoneConfig zoneConfig = SdkSupport.loadZoneConfig(media, this.manager.testMode);
            if (zoneConfig != null) {
                synchronized (this.manager) {
                    this.manager.zoneConfigs.put(media, zoneConfig);
                }
            }
        }
        AdManager.clearCacheOf(this.manager);
        this.manager.updateZoneMap();
        final ArrayList<ZoneConfig> zoneConfigs;
        synchronized (this.manager) {
            zoneConfigs = new ArrayList<ZoneConfig>(this.manager.zoneConfigs.values());
        }
        for (final ZoneConfig zoneConfig : zoneConfigs) {
            if (zoneConfig != null) {
                new PrefetchTask(zoneConfig).run();
            }
        }
        AdManager.updateAvailabilityOf(this.manager);
    }
}
