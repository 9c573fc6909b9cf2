package ads.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The listeners by media id, and the dispatch of their calls on the main thread. The listener is
 * looked up when the call runs.
 */
public class ZoneCache {
    public static final Map<String, AdLoadListener> loaders = Collections.synchronizedMap(new HashMap<String, AdLoadListener>());
    /**
     * Zone id to media id (AdManager.adZoneMap).
     */
    public static HashMap<String, String> zoneMap = new HashMap<String, String>();

    public static void put(final String media, final AdLoadListener listener) {
        ZoneCache.loaders.put(media, listener);
    }

    public static void put(final String zone, final boolean canShow) {
        final String media = ZoneCache.zoneMap.get(zone);
        ThreadPools.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                final AdLoadListener listener = (media == null) ? null : ZoneCache.loaders.get(media);
                if (listener != null) {
                    listener.onChangedCanShow(zone, canShow);
                }
            }
        });
    }

    public static void put(final ErrorCode code, final String media) {
        ThreadPools.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                final AdLoadListener listener = ZoneCache.loaders.get(media);
                if (listener != null) {
                    listener.onFailed(code, media);
                }
            }
        });
    }
}
