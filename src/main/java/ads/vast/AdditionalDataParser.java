package ads.vast;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads trackers: {"type": "start", "url": "...", "point": seconds, "pointP": percent}.
 */
public class AdditionalDataParser {

    public final AdRequest request;
    public final AdSettings settings;
    public final Context context;

    public AdditionalDataParser(AdRequest request, AdSettings settings, Context context) {
        this.request = request;
        this.settings = settings;
        this.context = context;
    }

    /**
     * The tracker, or null without a type or url. With a known duration (above 0), a tracker given
     * only as a percent gets its second too.
     */
    public AdTracker parseTracker(JSONObject json, float duration) {
        String type = json.optString("type");
        String url = json.optString("url");
        if (type.isEmpty() || url.isEmpty()) {
            return null;
        }
        AdTracker tracker = new AdTracker(type, url);
        tracker.point = (float) json.optDouble("point", -1);
        tracker.pointP = (float) json.optDouble("pointP", -1);
        if (duration > 0 && tracker.point < 0 && tracker.pointP >= 0) {
            tracker.point = duration * tracker.pointP / 100f;
        }
        return tracker;
    }

    /**
     * Adds the trackers of json's "statistics" array to statistics; bad ones are logged and left out.
     */
    public void parseStatistics(AdTracking statistics, JSONObject json, String id, float duration) {
        JSONArray array = json.optJSONArray("statistics");
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject trackerObject = array.optJSONObject(i);
            AdTracker tracker = trackerObject == null ? null : parseTracker(trackerObject, duration);
            if (tracker != null) {
                statistics.addTracker(tracker);
            } else {
                AdLogger.log("Bad tracker " + i + " in statistics of " + id);
            }
        }
    }
}
