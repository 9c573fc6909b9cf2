package ads.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The listeners by media id, and the dispatch of their calls on the main thread. The listener is
 * looked up when the call runs.
 */
public class ListenerRegistry {
    public static final Map<String, AdLoadListener> listeners = Collections.synchronizedMap(new HashMap<String, AdLoadListener>());
    /**
     * Zone id to media id (AdManager.adZoneMap).
     */
    public static HashMap<String, String> zoneMap = new HashMap<String, String>();

    public static void register(final String media, final AdLoadListener listener) {
        ListenerRegistry.listeners.put(media, listener);
    }

    public static void notifyCanShow(final String zone, final boolean canShow) {
        final String media = ListenerRegistry.zoneMap.get(zone);
        ThreadPools.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                final AdLoadListener listener = (media == null) ? null : ListenerRegistry.listeners.get(media);
                if (listener != null) {
                    listener.onChangedCanShow(zone, canShow);
                }
            }
        });
    }

    public static void notifyFailed(final ErrorCode code, final String media) {
        ThreadPools.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                final AdLoadListener listener = ListenerRegistry.listeners.get(media);
                if (listener != null) {
                    listener.onFailed(code, media);
                }
            }
        });
    }
}
