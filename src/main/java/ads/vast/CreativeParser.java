/*
 * Holds the request, settings and context that a reply is parsed against and passes them on to the
 * parsers it creates: AdditionalDataParser for statistics and, through its CardParser,
 * ImageBannerParser for card images. parseBase copies each known key onto a creative. parseHtml
 * runs parseBase first, then takes the page source. reportError turns a problem into an AdError
 * tagged with this slot and the request url.
 */
package ads.vast;

import android.content.Context;

import org.json.JSONObject;

/**
 * Reads the keys every banner shares (its id, texts, links, close settings and "statistics") and
 * HTML banners ({"source": "<html>..."}).
 */
public class CreativeParser {

    public final AdRequest request;
    public final AdSettings settings;
    public final Context context;
    /**
     * This is built before the constructor assigns request, settings and context. That works
     * because CardParser reads those fields only when it parses, not when it is constructed.
     */
    public final CardParser cardParser = new CardParser(this);

    public CreativeParser(AdRequest request, AdSettings settings, Context context) {
        this.request = request;
        this.settings = settings;
        this.context = context;
    }

    public void parseBase(JSONObject json, AdCreative creative) {
        // Each key falls back to the field's current value, so a missing key leaves the default in
        // place, for example id "" or allowClose true.
        creative.id = json.optString("id", creative.id);
        creative.trackingLink = json.optString("trackingLink", creative.trackingLink);
        creative.playerId = json.optString("playerId", creative.playerId);
        creative.title = json.optString("title", creative.title);
        creative.description = json.optString("description", creative.description);
        creative.ctaText = json.optString("ctaText", creative.ctaText);
        creative.domain = json.optString("domain", creative.domain);
        creative.category = json.optString("category", creative.category);
        creative.subcategory = json.optString("subcategory", creative.subcategory);
        creative.navigationType = json.optString("navigationType", creative.navigationType);
        creative.rating = (float) json.optDouble("rating", creative.rating);
        creative.votes = json.optInt("votes", creative.votes);
        creative.deeplink = json.optString("deeplink", creative.deeplink);
        creative.bundleId = json.optString("bundleId", creative.bundleId);
        creative.urlScheme = json.optString("urlScheme", creative.urlScheme);
        creative.trackingUrl = json.optString("trackingUrl", creative.trackingUrl);
        creative.closeOnClick = json.optBoolean("closeOnClick", creative.closeOnClick);
        creative.allowClose = json.optBoolean("allowClose", creative.allowClose);
        creative.allowCloseDelay = (float) json.optDouble("allowCloseDelay", creative.allowCloseDelay);
        // A duration of -1 means a tracker given only as a percent keeps its point at -1, because
        // no seconds can be derived from it.
        new AdditionalDataParser(request, settings, context).parseStatistics(creative.statistics, json, creative.id, -1.0F);
    }

    /**
     * False (reported) when there is no "source". The reply's mraid.js, when given, replaces the
     * page's <script src="mraid.js"></script>.
     */
    public boolean parseHtml(JSONObject json, HtmlCreative creative, String mraidJs) {
        // parseBase runs first so that creative.id is set before it is used in an error report.
        parseBase(json, creative);
        String source = json.optString("source");
        if (source.isEmpty()) {
            reportError("Required field", "Banner with type 'html' has no source field", creative.id);
            return false;
        }
        if (mraidJs != null && !mraidJs.isEmpty()) {
            // Only this exact tag text is replaced; a tag with other quoting or extra attributes
            // is left as it is.
            source = source.replace("<script src=\"mraid.js\"></script>", "<script>" + mraidJs + "</script>");
        }
        creative.setHtml(source);
        return true;
    }

    public void reportError(String type, String message, String id) {
        AdError error = AdError.create(type);
        error.message = message;
        error.bannerId = id;
        // The error records the slot from settings and the url of the request that produced the
        // reply.
        error.slotId = settings.slotId;
        error.url = request.url;
        error.send(context);
    }
}
