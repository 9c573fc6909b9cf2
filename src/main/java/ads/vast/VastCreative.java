package ads.vast;

/**
 * A VAST companion: an HTML or image resource shown beside or after the video.
 */
public class VastCreative {

    public String id;
    public String html;
    public String imageUrl;
    public int width;
    public int height;
    public final AdTracking statistics = new AdTracking();
    public String trackingLink;

    public String getHtml() {
        return html;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
