/*
 * Plain data for one banner, filled by CreativeParser.parseBase and extended by subclasses such as
 * cards and HTML banners.
 */
package ads.vast;

/**
 * What an ad shows and its texts, links and close settings.
 */
public class AdCreative {

    /**
     * Empty rather than null, so parseBase keeps "" when the reply has no id.
     */
    public String id = "";
    public final AdTracking statistics = new AdTracking();
    public String trackingLink;
    public boolean closeOnClick;
    /**
     * Closing is allowed unless the reply sets allowClose to false.
     */
    public boolean allowClose = true;
    public float allowCloseDelay;
    public String playerId;
    public String title;
    public String description;
    public String ctaText;
    public String domain;
    public String category;
    public String subcategory;
    public String navigationType;
    public float rating;
    public int votes;
    public String deeplink;
    public String bundleId;
    public String urlScheme;
    public String trackingUrl;
}
