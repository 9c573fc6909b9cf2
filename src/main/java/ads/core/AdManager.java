package ads.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import jp.maio.sdk.android.AdFullscreenActivity;
import jp.maio.sdk.android.HtmlBasedAdActivity;

import ads.sdk.support.common.ColorParser;

/**
 * Used as the singleton `instance`. showAd acts on instance, not on this. The zone maps are used by
 * the caller's thread, the pool and both timers, so they are read and written under this manager's
 * lock; loaders is a concurrent map.
 */
public class AdManager
{
    public static final AdManager instance;
    /**
     * Maps zone id to "true" or "false", or "" before the first readiness check.
     */
    public final HashMap<String, String> zoneAvailability;
    public final HashMap<String, ZoneConfig> zoneConfigs;
    /**
     * Maps zone id to its key in zoneConfigs. The first config to claim an id keeps it.
     */
    public final HashMap<String, String> adZoneMap;
    public final Map<String, SettingsActionListener> loaders;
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
     * Set by the first scheduleRefresh. Later loads call updateAvailability instead of starting
     * timers again.
     */
    public static boolean timerStarted;
    public static Object initLock;
    public static Object adapterLock;

    static {
        instance = new AdManager();
        timerStarted = false;
        initLock = new Object();
        adapterLock = new Object();
    }

    public AdManager() {
        this.zoneAvailability = new HashMap<String, String>();
        this.zoneConfigs = new HashMap<String, ZoneConfig>();
        this.adZoneMap = new HashMap<String, String>();
        this.loaders = new ConcurrentHashMap<String, SettingsActionListener>();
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
     * Returns silently when the zone is unknown or has no creative or HTML creative. Throws
     * UnsupportedOperationException for creative types other than Video and HtmlVideo.
     */
    public synchronized void showAd(final String str) {
        final AdManager manager = AdManager.instance;
        manager.showRequested = true;
        boolean debug = DebugMode.enabled;
        if (manager.adZoneMap.containsKey(str)) {
            final String s = manager.adZoneMap.get(str);
            if (manager.hasZone(s)) {
                final ZoneConfig zoneConfig = manager.zoneConfigs.get(s);
                new StringBuilder().append("zoneEid=").append(str);
                ColorParser.logError(null);
                final ZoneEntry zoneEntry = zoneConfig.zones.get(str);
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
                // The new-task flag (268435456) is needed because context is the application
                // context, not an activity.
                intent.setFlags(268435456);
                // isDelayed is true once the elapsed time exceeds getMaxDelay(). When it is false,
                // a CampaignTask with the creative's delay is submitted for every zone config.
                manager.isDelayed = (ColorParser.getElapsedTime() > manager.getMaxDelay() && true);
                manager.context.startActivity(intent);
                if (!manager.isDelayed) {
                    for (final Map.Entry<String, ZoneConfig> entry : manager.zoneConfigs.entrySet()) {
                        final ZoneConfig zoneConfig2 = entry.getValue();
                        final int delay = htmlCreative.delay;
                        final int frequency = htmlCreative.frequency;
                        try {
                            ThreadPools.executor.submit(new CampaignTask(zoneConfig2, delay));
                        }
                        catch (Exception ex) {
                            boolean debugEnabled = DebugMode.enabled;
                        }
                        entry.setValue(zoneConfig2);
                    }
                }
            }
        }
    }

    /**
     * True only when the zone is mapped, its config is present, the entry exists and the entry has
     * a creative.
     */
    public final synchronized boolean isAdReady(final String str) {
        final int sdkVersion = Build.VERSION.SDK_INT;
        boolean b = false;
        if (!this.adZoneMap.containsKey(str)) {
            return false;
        }
        new StringBuilder().append("zoneEid=").append(str);
        ColorParser.logError(null);
        final String s = this.adZoneMap.get(str);
        if (!this.hasZone(s)) {
            return false;
        }
        final ZoneConfig zoneConfig = this.zoneConfigs.get(s);
        if (!zoneConfig.zones.containsKey(str)) {
            return false;
        }
        final ZoneEntry zoneEntry = zoneConfig.zones.get(str);
        if (zoneEntry == null) {
            return false;
        }
        final AdCreative creative = zoneEntry.getCreative();
        if (creative != null) {
            b = true;
        }
        return b;
    }

    public final synchronized boolean hasZone(final String s) {
        return this.zoneConfigs.containsKey(s) && this.zoneConfigs.get(s) != null;
    }

    /**
     * Largest maxDelay among non-null configs, with 30 when there are none or all are 0. Example:
     * configs with 0 and 45 give 45, and an empty map gives 30.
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
     * LoadState.None. Each config is also pushed to the loader for its zone.
     */
    public final synchronized void clearCache() {
        InterstitialImageCreative.cache.clear();
        final File file = new File(ColorParser.getCachePath());
        if (file.exists()) {
            ColorParser.deleteRecursive(file);
        }
        for (final Map.Entry<String, ZoneConfig> entry : this.zoneConfigs.entrySet()) {
            final String zoneId = entry.getKey().toString();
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
            if (this.loaders.containsKey(zoneId)) {
                this.loaders.get(zoneId).settings = zoneConfig;
            }
        }
    }

    /**
     * Only the first call takes effect. Later calls with another delay are ignored while pollTimer
     * is set. The first run comes after delay and then repeats every delay ms.
     */
    public final void schedulePoll(final long delay) {
        if (this.pollTimer != null) {
            return;
        }
        this.pollTimer = new Timer();
        this.pollTask = new BouquetDelegate(this);
        try {
            this.pollTimer.schedule(this.pollTask, delay, delay);
            return;
        }
        catch (IllegalStateException ex) {
        }
    }

    /**
     * Refresh runs immediately and then every 60 s. The poll interval comes from
     * settings.intervalSeconds, e.g. 300 gives 300000 ms, with 600000 ms when no config is given.
     */
    public final void scheduleRefresh(final ZoneConfig zoneConfig) {
        AdManager.timerStarted = true;
        if (this.refreshTimer == null) {
            this.refreshTimer = new Timer();
            this.refreshTask = new RefreshTimerTask(this);
            try {
                this.refreshTimer.schedule(this.refreshTask, 0L, 60000L);
            }
            catch (IllegalStateException ex) {}
        }
        this.schedulePoll((zoneConfig == null) ? 600000L : (zoneConfig.settings.intervalSeconds * 1000));
    }

    /**
     * Stores readiness as "true"/"false" and notifies ZoneCache only on change. The initial ""
     * always differs, so the first check always reports. setValue during iteration is not a
     * structural change.
     */
    public final synchronized void updateAvailability() {
        for (final Map.Entry<String, String> entry : this.zoneAvailability.entrySet()) {
            System.out.println(entry.getKey() + " = " + entry.getValue());
            final boolean adReady = this.isAdReady(entry.getKey().toString());
            if (!entry.getValue().toString().equals(String.valueOf(adReady))) {
                entry.setValue(String.valueOf(adReady));
                ZoneCache.put(entry.getKey().toString(), adReady);
            }
        }
    }

    /**
     * The default zone gets an empty listener and nothing loads. A repeat call for a loading or
     * loaded zone returns the existing listener, and adapterLock makes that check-and-put atomic.
     * The loader is returned at once and its settings are filled in later.
     */
    public final SettingsActionListener loadZone(final Activity activity, final String s, final AdLoadListener adLoadListener) {
        if (s.equals(this.defaultZone)) {
            return new SettingsActionListener();
        }
        final SettingsActionListener loader = new SettingsActionListener(s, null);
        synchronized (AdManager.adapterLock) {
            if (this.loaders.containsKey(s)) {
                return this.loaders.get(s);
            }
            this.loaders.put(s, loader);
        }
        ThreadPools.executor.execute(new Runnable() {
            @Override
            public void run() {
                // initLock serializes zone loads. The first load initializes the SDK with the
                // given activity.
                synchronized (AdManager.initLock) {
                    if (AdManager.this.context == null) {
                        AdManager.instance.initialize(activity, adLoadListener, s);
                    }
                    ZoneCache.loaders.put(s, adLoadListener);
                    boolean debug = DebugMode.enabled;
                    if (ZoneCache.loaders.containsKey(s)) {
                        final AdLoadListener listener = ZoneCache.loaders.get(s);
                        if (listener != null) {
                            // The listener callback is posted to the main thread before the zone
                            // config is loaded.
                            ThreadPools.mainHandler.post(new CallbackRunnable(listener));
                        }
                    }
                    final ZoneConfig loadZoneConfig = ColorParser.loadZoneConfig(s, AdManager.this.testMode);
                    // A null config is stored too. hasZone treats it as absent.
                    synchronized (AdManager.this) {
                        AdManager.this.zoneConfigs.put(s, loadZoneConfig);
                    }
                    if (loadZoneConfig != null) {
                        AdManager.this.updateZoneMap();
                        try {
                            ColorParser.getElapsedTime();
                            final TaskGroup taskGroup = new TaskGroup();
                            taskGroup.add(ThreadPools.executor.submit(new PrefetchTask(loadZoneConfig)));
                            // Waits for the prefetch so settings are assigned and timers start
                            // only afterwards.
                            taskGroup.awaitAll();
                        }
                        catch (Exception ex) {
                            boolean debugEnabled = DebugMode.enabled;
                        }
                    }
                    loader.settings = loadZoneConfig;
                    if (!AdManager.timerStarted) {
                        AdManager.this.scheduleRefresh(loadZoneConfig);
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
     * Keeps the application context so the activity is not retained. ColorParser.init must precede
     * DeviceInfo.init. If external storage is not mounted, the error code is reported through
     * ZoneCache and no ApiHandler is installed.
     */
    public final void initialize(final Activity activity, final AdLoadListener adLoadListener, final String s) {
        boolean debug = DebugMode.enabled;
        try {
            this.context = activity.getApplicationContext();
            ColorParser.init(this.context);
            DebugMode.init(this.context);
            DeviceInfo.init();
            if (!Environment.getExternalStorageState().equals("mounted")) {
                throw new AdException(ErrorCode.UNKNOWN);
            }
            final File file = new File(ColorParser.getExternalDir(), "WebApiManager");
            if (this.context != null) {
                final ApiHandler webApiManager = new ApiHandler(this);
                ZoneCache.put(s, adLoadListener);
                ApiHolder.handler = webApiManager;
            }
        }
        catch (AdException ex) {
            ZoneCache.put(ex.code, s);
        }
    }

    /**
     * Ids seen for the first time get "" availability so the next updateAvailability reports them.
     * ZoneCache.zoneMap then refers to the same map object.
     */
    public final synchronized void updateZoneMap() {
        for (final Map.Entry<String, ZoneConfig> entry : this.zoneConfigs.entrySet()) {
            final String valueOf = String.valueOf(entry.getKey());
            final ZoneConfig zoneConfig = this.zoneConfigs.get(valueOf);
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
                this.adZoneMap.put(zoneEntry.id, valueOf);
            }
        }
        ZoneCache.zoneMap = this.adZoneMap;
    }
}
