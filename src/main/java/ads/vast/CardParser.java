/*
 * Fills an InterstitialAdCard from its JSON, reusing the owning CreativeParser's request, settings
 * and context.
 */
package ads.vast;

import android.content.Context;

import org.json.JSONObject;

/**
 * Reads one promo card: the creative keys CreativeParser.parseBase reads, plus "image".
 */
public class CardParser {

    public final CreativeParser creativeParser;

    public CardParser(CreativeParser creativeParser) {
        this.creativeParser = creativeParser;
    }

    public void parse(JSONObject json, InterstitialAdCard card) {
        // The shared banner keys go first, so card.id is set before the image is parsed.
        creativeParser.parseBase(json, card);
        JSONObject image = json.optJSONObject("image");
        if (image != null) {
            // A card with no "image" object keeps whatever image it already had.
            card.image = new ImageBannerParser(creativeParser.request, creativeParser.settings, creativeParser.context).parseImage(image, card.id);
        }
    }
}
