package ads.core;

import android.graphics.Bitmap;

import java.util.HashMap;

public class InterstitialImageCreative {
    /**
     * Decoded images by url.
     */
    public static final HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();
}
