package ads.vast.common.models;

/**
 * An image of an ad: its url and, when known, its size in pixels (0 when unknown).
 */
public class ImageData {

    public final String url;
    public final int width;
    public final int height;

    public ImageData(String url) {
        this(url, 0, 0);
    }

    public ImageData(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }
}
