package ads.common.utils;

import android.graphics.Color;

import org.json.JSONObject;

public class ColorParser {

    /**
     * The colour under key ("#RRGGBB", "#AARRGGBB" or a colour name), or def when it is missing
     * or not a colour.
     */
    public static int parseColor(JSONObject json, String key, int def) {
        String value = json.optString(key);
        if (value.isEmpty()) {
            return def;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return def;
        }
    }
}
