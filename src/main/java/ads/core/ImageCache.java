/*
 * One static, process-wide map that holds decoded bitmaps keyed by their url.
 */
package ads.core;

import android.graphics.Bitmap;

import java.util.HashMap;

public class ImageCache {
    /**
     * Decoded images by url.
     */
    public static final HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();
}
