/*
 * Fills a VideoAd from one JSON video object, then has AdditionalDataParser read its statistics
 * into video.statistics. With no url it sends an AdError carrying the video id, the settings' slot
 * id and the request url, returns false and leaves the video unchanged.
 */
package ads.vast;

import android.content.Context;

import org.json.JSONObject;

/**
 * Reads a video: {"url": "...", "duration": seconds, "trackingLink": "...", "allowClose": bool,
 * "allowCloseDelay": seconds, "statistics": [...]}.
 */
public class VideoParser {

    public final AdRequest request;
    public final AdSettings settings;
    public final Context context;

    public VideoParser(AdRequest request, AdSettings settings, Context context) {
        this.request = request;
        this.settings = settings;
        this.context = context;
    }

    /**
     * False (reported) when the video has no url.
     */
    public boolean parse(JSONObject json, VideoAd video) {
        String url = json.optString("url");
        if (url.isEmpty()) {
            AdError error = AdError.create("Required field");
            error.message = "No url in video";
            error.bannerId = video.id;
            error.slotId = settings.slotId;
            error.url = request.url;
            error.send(context);
            return false;
        }
        video.url = url;
        // Read before the statistics because parseStatistics receives it; when absent it is 0.
        video.duration = (float) json.optDouble("duration", 0);
        video.trackingLink = json.optString("trackingLink", video.trackingLink);
        // Either key marks the override, and an absent one keeps the video's value, so on a fresh
        // VideoAd {"allowCloseDelay": 5} gives allowClose true with a delay of 5.
        if (json.has("allowClose") || json.has("allowCloseDelay")) {
            video.overridesCloseSettings = true;
            video.videoAllowClose = json.optBoolean("allowClose", video.videoAllowClose);
            video.videoAllowCloseDelay = (float) json.optDouble("allowCloseDelay", video.videoAllowCloseDelay);
        }
        new AdditionalDataParser(request, settings, context).parseStatistics(video.statistics, json, video.id, video.duration);
        return true;
    }
}
