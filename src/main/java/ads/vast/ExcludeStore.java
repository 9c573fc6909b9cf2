package ads.vast;

import android.util.LruCache;

/**
 * Ids of banners not to be served again, most recent kept.
 */
public class ExcludeStore {

    public static final LruCache<String, String> cache = new LruCache<>(100);
}
