/*
 * Holds a fullscreen ad's content, either cards or a video with an optional end card, plus its
 * footer and button colors, style and icons. applyVideo stores the video and, only when the video
 * overrides close settings, copies its allowClose and delay over the creative's own.
 */
package ads.vast;

import java.util.ArrayList;
import java.util.List;

import ads.vast.common.models.ImageData;

/**
 * A fullscreen ad: cards, or a video with an optional end card.
 */
public class InterstitialAd extends AdCreative {

    public final List<InterstitialCard> cards = new ArrayList<>();
    public VideoAd video;
    public AdCreative endCard;
    public int type;

    /**
     * The color defaults are opaque ARGB values.
     */
    public int footerColor = 0xFFFFFFFF;
    public int ctaButtonColor = 0xFF1A73E8;
    public int ctaButtonTouchColor = 0xFF1558B0;
    public int ctaButtonTextColor = 0xFFFFFFFF;
    public int style;

    public ImageData playIcon;
    public ImageData storeIcon;

    public static InterstitialAd create() {
        return new InterstitialAd();
    }

    public void applyVideo(VideoAd video) {
        this.video = video;
        if (video.overridesCloseSettings) {
            allowClose = video.videoAllowClose;
            allowCloseDelay = video.videoAllowCloseDelay;
        }
    }

    public void setType(int type) {
        this.type = type;
    }
}
