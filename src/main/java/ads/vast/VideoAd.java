package ads.vast;

import java.util.ArrayList;
import java.util.List;

/**
 * A video of an ad: its media url, length in seconds and trackers; overridesCloseSettings tells
 * that its own close settings replace the creative's.
 */
public class VideoAd {

    public String id;
    public String url;
    public float duration;
    public String playerId;
    public final AdTracking statistics = new AdTracking();
    public final List<VastCreative> creatives = new ArrayList<>();
    public String trackingLink;
    public boolean overridesCloseSettings;
    public boolean videoAllowClose = true;
    public float videoAllowCloseDelay;

    public static VideoAd create() {
        return new VideoAd();
    }

    public String getPlayerId() {
        return playerId;
    }
}
