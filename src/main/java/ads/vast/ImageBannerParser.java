/*
 * Turns one JSON image object into ImageData, with width and height 0 when absent. A missing or
 * empty url is reported through a CreativeParser built from this parser's request, settings and
 * context, and then yields null.
 */
package ads.vast;

import android.content.Context;

import org.json.JSONObject;

import ads.vast.common.models.ImageData;

/**
 * Reads an image: {"url": "...", "width": px, "height": px}.
 */
public class ImageBannerParser {

    public final AdRequest request;
    public final AdSettings settings;
    public final Context context;

    public ImageBannerParser(AdRequest request, AdSettings settings, Context context) {
        this.request = request;
        this.settings = settings;
        this.context = context;
    }

    /**
     * The image, or null (reported) when it has no url.
     */
    public ImageData parseImage(JSONObject json, String id) {
        String url = json.optString("url");
        if (url.isEmpty()) {
            reportError("No url in image", "Required field", id);
            return null;
        }
        return new ImageData(url, json.optInt("width"), json.optInt("height"));
    }

    public void reportError(String message, String type, String id) {
        // A CreativeParser is built for each report, and its reportError takes the type before the
        // message.
        new CreativeParser(request, settings, context).reportError(type, message, id);
    }
}
