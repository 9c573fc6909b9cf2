/*
 * Loads zone configurations for each media id on a background pool and tracks which zones have a
 * creative ready to show. It also starts the activity that displays a zone's ad. loadZone
 * registers a MediaLoader, then on the pool initializes the manager if needed, fetches the config,
 * rebuilds the zone maps and waits for a prefetch. It then either starts the refresh and poll
 * timers or, if they are already running, recomputes availability. showAd and isAdReady both
 * resolve a zone id through adZoneMap to a media id, then through zoneConfigs to the zone's entry
 * and its creative.
 */
package ads.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import jp.maio.sdk.android.AdFullscreenActivity;
import jp.maio.sdk.android.HtmlBasedAdActivity;

import ads.sdk.support.common.SdkSupport;

/**
 * Used as the singleton `instance`. showAd acts on instance, not on this. The zone maps are used by
 * the caller's thread, the pool and both timers, so they are read and written under this manager's
 * lock; loaders is a concurrent map.
 */
public class AdManager
{
    public static final AdManager instance;
    /**
     * Zone id to the last readiness reported: "true", "false", or "" before the first report.
     */
    public final HashMap<String, String> zoneAvailability;
    public final HashMap<String, ZoneConfig> zoneConfigs;
    /**
     * Zone id to the media id whose config holds it; the first media that lists an id keeps it.
     */
    public final HashMap<String, String> adZoneMap;
    /**
     * One loader per media id, shared by every loadZone call for that id.
     */
    public final Map<String, MediaLoader> loaders;
    /**
     * Media id for which loadZone hands back an empty loader and starts no load.
     */
    public String defaultZone;
    public boolean isDelayed;
    public Context context;
    public boolean showRequested;
    public boolean testMode;
    public Timer pollTimer;
    public TimerTask pollTask;
    public Timer refreshTimer;
    public TimerTask refreshTask;
    /**
     * Set by the first scheduleRefresh; later loads recompute availability instead of scheduling
     * timers.
     */
    public static boolean timerStarted;
    /**
     * Serializes the background load bodies, so initialize runs for the first load only and
     * configs are fetched one at a time.
     */
    public static Object initLock;
    /**
     * Guards the check-and-put on loaders in loadZone.
     */
    public static Object loadersLock;

    static {
        instance = new AdManager();
        timerStarted = false;
        initLock = new Object();
        loadersLock = new Object();
    }

    public AdManager() {
        this.zoneAvailability = new HashMap<String, String>();
        this.zoneConfigs = new HashMap<String, ZoneConfig>();
        this.adZoneMap = new HashMap<String, String>();
        this.loaders = new ConcurrentHashMap<String, MediaLoader>();
    }

    public static String getVersion() {
        return "1.1.8";
    }

    public static void updateAvailabilityOf(final AdManager manager) {
        manager.updateAvailability();
    }

    public static void clearCacheOf(final AdManager manager) {
        manager.clearCache();
    }

    /**
     * The ad is chosen from the zone's current creative and that creative's HTML creative. The
     * method returns without starting anything when the zone id is unmapped, the media has no
     * config, or either creative is null.
     */
    public synchronized void showAd(final String zoneEid) {
        final AdManager manager = AdManager.instance;
        manager.showRequested = true;
        if (manager.adZoneMap.containsKey(zoneEid)) {
            final String mediaId = manager.adZoneMap.get(zoneEid);
            if (manager.hasZone(mediaId)) {
                final ZoneConfig zoneConfig = manager.zoneConfigs.get(mediaId);
                new StringBuilder().append("zoneEid=").append(zoneEid);
                SdkSupport.logError(null);
                final ZoneEntry zoneEntry = zoneConfig.zones.get(zoneEid);
                final AdCreative creative = zoneEntry.getCreative();
                if (creative == null) {
                    return;
                }
                final HtmlCreative htmlCreative = creative.getHtmlCreative();
                if (htmlCreative == null) {
                    return;
                }
                final MediaInfo mediaInfo = new MediaInfo(zoneEntry, zoneConfig.settings, zoneConfig.options, zoneConfig.extras);
                Intent intent = null;
                // Video opens AdFullscreenActivity. HtmlVideo opens HtmlBasedAdActivity and also
                // passes the campaign creative. Any other type throws
                // UnsupportedOperationException before an activity is started.
                switch (htmlCreative.type) {
                    default: {
                        throw new UnsupportedOperationException();
                    }
                    case Video: {
                        intent = new Intent(manager.context, AdFullscreenActivity.class);
                        intent.putExtra("media", mediaInfo);
                        intent.putExtra("zone", zoneEntry);
                        intent.putExtra("creative", htmlCreative);
                        break;
                    }
                    case HtmlVideo: {
                        intent = new Intent(manager.context, HtmlBasedAdActivity.class);
                        intent.putExtra("media", mediaInfo);
                        intent.putExtra("zone", zoneEntry);
                        intent.putExtra("creative", htmlCreative);
                        intent.putExtra("campaign", creative);
                        break;
                    }
                }
                // The new-task flag is needed because context is the application context, not an
                // activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // isDelayed is true once the elapsed time exceeds getMaxDelay(). When it is false,
                // a DelayedPrefetchTask with the creative's delay is submitted for every zone config.
                manager.isDelayed = SdkSupport.getElapsedTime() > manager.getMaxDelay();
                manager.context.startActivity(intent);
                if (!manager.isDelayed) {
                    for (final Map.Entry<String, ZoneConfig> entry : manager.zoneConfigs.entrySet()) {
                        final ZoneConfig zoneConfig2 = entry.getValue();
                        final int delay = htmlCreative.delay;
                        final int frequency = htmlCreative.frequency;
                        try {
                            // A failed submission is ignored, so the remaining configs still get
                            // their prefetch task.
                            ThreadPools.executor.submit(new DelayedPrefetchTask(zoneConfig2, delay));
                        }
                        catch (Exception ex) {
                        }
                        // Writes back the same config object; this is not a structural change, so
                        // the iteration goes on.
                        entry.setValue(zoneConfig2);
                    }
                }
            }
        }
    }

    /**
     * Ready means the chain is complete: the zone id maps to a media, that media has a non-null
     * config, the config holds a non-null entry for the zone, and getCreative returns non-null.
     * Any missing link returns false. Example: a zone whose media failed to load has a null
     * config, so hasZone fails and the answer is false.
     */
    public final synchronized boolean isAdReady(final String zoneEid) {
        boolean ready = false;
        if (!this.adZoneMap.containsKey(zoneEid)) {
            return false;
        }
        new StringBuilder().append("zoneEid=").append(zoneEid);
        SdkSupport.logError(null);
        final String mediaId = this.adZoneMap.get(zoneEid);
        if (!this.hasZone(mediaId)) {
            return false;
        }
        final ZoneConfig zoneConfig = this.zoneConfigs.get(mediaId);
        if (!zoneConfig.zones.containsKey(zoneEid)) {
            return false;
        }
        final ZoneEntry zoneEntry = zoneConfig.zones.get(zoneEid);
        if (zoneEntry == null) {
            return false;
        }
        final AdCreative creative = zoneEntry.getCreative();
        if (creative != null) {
            ready = true;
        }
        return ready;
    }

    public final synchronized boolean hasZone(final String mediaId) {
        // False both when the media id is absent and when it maps to null, which loadZone stores
        // when fetching a config fails.
        return this.zoneConfigs.containsKey(mediaId) && this.zoneConfigs.get(mediaId) != null;
    }

    /**
     * Takes the largest maxDelay across non-null configs and falls back to 30 when that largest
     * value is 0. Example: configs with 10 and 45 give 45. No configs, or only zero and negative
     * values, give 30.
     */
    public final synchronized int getMaxDelay() {
        int maxDelay = 0;
        for (final Map.Entry<String, ZoneConfig> entry : this.zoneConfigs.entrySet()) {
            entry.getKey();
            final ZoneConfig zoneConfig = entry.getValue();
            if (zoneConfig == null) {
                continue;
            }
            maxDelay = Math.max(maxDelay, zoneConfig.maxDelay);
        }
        if (maxDelay == 0) {
            maxDelay = 30;
        }
        return maxDelay;
    }

    /**
     * Clears the image cache and the cache directory, then resets every HTML creative to
     * LoadState.None. Each config is also pushed to the loader for its media.
     */
    public final synchronized void clearCache() {
        // Drops decoded images and cached files first, so creatives reset below do not point at
        // stale cached data.
        ImageCache.bitmaps.clear();
        final File file = new File(SdkSupport.getCachePath());
        if (file.exists()) {
            SdkSupport.deleteRecursive(file);
        }
        for (final Map.Entry<String, ZoneConfig> entry : this.zoneConfigs.entrySet()) {
            final String mediaId = entry.getKey();
            final ZoneConfig zoneConfig = entry.getValue();
            if (zoneConfig != null) {
                for (final ZoneEntry zoneEntry : zoneConfig.zones.values()) {
                    for (final AdCreative adCreative : zoneEntry.getCreatives()) {
                        if (adCreative == null) {
                            continue;
                        }
                        for (final HtmlCreative htmlCreative : adCreative.htmlCreatives) {
                            if (htmlCreative == null) {
                                continue;
                            }
                            htmlCreative.loadState = HtmlCreative.LoadState.None;
                            htmlCreative.clear();
                        }
                    }
                }
            }
            entry.setValue(zoneConfig);
            if (this.loaders.containsKey(mediaId)) {
                // The loader gets the same config object that stays in zoneConfigs.
                this.loaders.get(mediaId).config = zoneConfig;
            }
        }
    }

    /**
     * Only the first call creates the poll timer; later calls return early, so the first delay
     * stays in effect. If schedule throws IllegalStateException, pollTimer stays set and no retry
     * happens.
     */
    public final void schedulePoll(final long delay) {
        if (this.pollTimer != null) {
            return;
        }
        this.pollTimer = new Timer();
        this.pollTask = new PollTimerTask(this);
        try {
            this.pollTimer.schedule(this.pollTask, delay, delay);
            return;
        }
        catch (IllegalStateException ex) {
        }
    }

    public final void scheduleRefresh(final ZoneConfig zoneConfig) {
        AdManager.timerStarted = true;
        if (this.refreshTimer == null) {
            this.refreshTimer = new Timer();
            this.refreshTask = new RefreshTimerTask(this);
            try {
                // The refresh task runs at once and then every 60000 ms.
                this.refreshTimer.schedule(this.refreshTask, 0L, 60000L);
            }
            catch (IllegalStateException ex) {}
        }
        // The poll period converts the config's interval from seconds to milliseconds, e.g. 300
        // becomes 300000. A null config gives 600000 ms.
        this.schedulePoll((zoneConfig == null) ? 600000L : (zoneConfig.settings.intervalSeconds * 1000));
    }

    /**
     * Stores readiness as "true"/"false" and notifies ListenerRegistry only on change. The initial ""
     * always differs, so the first check always reports. setValue during iteration is not a
     * structural change.
     */
    public final synchronized void updateAvailability() {
        for (final Map.Entry<String, String> entry : this.zoneAvailability.entrySet()) {
            System.out.println(entry.getKey() + " = " + entry.getValue());
            // isAdReady locks the same manager, which this thread already holds, so the call does
            // not block.
            final boolean adReady = this.isAdReady(entry.getKey().toString());
            if (!entry.getValue().toString().equals(String.valueOf(adReady))) {
                entry.setValue(String.valueOf(adReady));
                ListenerRegistry.notifyCanShow(entry.getKey().toString(), adReady);
            }
        }
    }

    /**
     * The default zone gets an empty loader and nothing loads. A repeat call for a loading or
     * loaded media returns the existing loader, and loadersLock makes that check-and-put atomic.
     * The loader is returned at once and its config is filled in later.
     */
    public final MediaLoader loadZone(final Activity activity, final String mediaId, final AdLoadListener adLoadListener) {
        if (mediaId.equals(this.defaultZone)) {
            return new MediaLoader();
        }
        // Created before taking the lock so it can be put into loaders inside it. When another
        // call got there first, this instance is dropped.
        final MediaLoader loader = new MediaLoader(mediaId, null);
        synchronized (AdManager.loadersLock) {
            if (this.loaders.containsKey(mediaId)) {
                return this.loaders.get(mediaId);
            }
            this.loaders.put(mediaId, loader);
        }
        ThreadPools.executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (AdManager.initLock) {
                    if (AdManager.this.context == null) {
                        // Runs for the first load only, because initialize sets context.
                        AdManager.instance.initialize(activity, adLoadListener, mediaId);
                    }
                    // Replaces any listener stored earlier for this media, so the newest caller is
                    // notified.
                    ListenerRegistry.listeners.put(mediaId, adLoadListener);
                    if (ListenerRegistry.listeners.containsKey(mediaId)) {
                        final AdLoadListener listener = ListenerRegistry.listeners.get(mediaId);
                        if (listener != null) {
                            // The initialized callback goes through ThreadPools.mainHandler rather
                            // than being called on this pool thread.
                            ThreadPools.mainHandler.post(new InitializedNotifier(listener));
                        }
                    }
                    final ZoneConfig zoneConfig = SdkSupport.loadZoneConfig(mediaId, AdManager.this.testMode);
                    synchronized (AdManager.this) {
                        // A null config is stored too, so hasZone and isAdReady report the media
                        // as not ready.
                        AdManager.this.zoneConfigs.put(mediaId, zoneConfig);
                    }
                    if (zoneConfig != null) {
                        AdManager.this.updateZoneMap();
                        try {
                            SdkSupport.getElapsedTime();
                            final TaskGroup taskGroup = new TaskGroup();
                            taskGroup.add(ThreadPools.executor.submit(new PrefetchTask(zoneConfig)));
                            // Waits for the prefetch so config is assigned and timers start
                            // only afterwards.
                            taskGroup.awaitAll();
                        }
                        catch (Exception ex) {
                        }
                    }
                    // Set even when the config is null, so the loader's config shows the outcome
                    // of the load.
                    loader.config = zoneConfig;
                    // The first completed load starts the timers, using its own config's interval
                    // for polling. Every later load only refreshes availability.
                    if (!AdManager.timerStarted) {
                        AdManager.this.scheduleRefresh(zoneConfig);
                    }
                    else {
                        AdManager.this.updateAvailability();
                    }
                }
            }
        });
        return loader;
    }

    /**
     * Keeps the application context so the activity is not retained. SdkSupport.init must precede
     * DeviceInfo.init. If external storage is not mounted, the error code is reported through
     * ListenerRegistry and no ApiHandler is installed.
     */
    public final void initialize(final Activity activity, final AdLoadListener adLoadListener, final String mediaId) {
        try {
            this.context = activity.getApplicationContext();
            SdkSupport.init(this.context);
            DebugMode.init(this.context);
            DeviceInfo.init();
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                throw new AdException(ErrorCode.UNKNOWN);
            }
            if (this.context != null) {
                final ApiHandler apiHandler = new ApiHandler(this);
                ListenerRegistry.register(mediaId, adLoadListener);
                ApiHolder.handler = apiHandler;
            }
        }
        catch (AdException ex) {
            ListenerRegistry.notifyFailed(ex.code, mediaId);
        }
    }

    /**
     * Ids seen for the first time get "" availability so the next updateAvailability reports them.
     * ListenerRegistry.zoneMap then refers to the same map object.
     */
    public final synchronized void updateZoneMap() {
        for (final Map.Entry<String, ZoneConfig> entry : this.zoneConfigs.entrySet()) {
            final String mediaId = String.valueOf(entry.getKey());
            final ZoneConfig zoneConfig = this.zoneConfigs.get(mediaId);
            if (zoneConfig == null) {
                continue;
            }
            for (final ZoneEntry zoneEntry : zoneConfig.zones.values()) {
                if (!this.zoneAvailability.containsKey(zoneEntry.id)) {
                    this.zoneAvailability.put(zoneEntry.id, "");
                }
                if (this.adZoneMap.containsKey(zoneEntry.id)) {
                    continue;
                }
                this.adZoneMap.put(zoneEntry.id, mediaId);
            }
        }
        ListenerRegistry.zoneMap = this.adZoneMap;
    }
}
