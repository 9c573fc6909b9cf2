package ads.vast;

/**
 * A url to call on an ad event of the given type ("impression", "click", "start", ...). point is
 * the playback second it fires at, pointP the playback percent; -1 when not bound to playback.
 */
public class AdTracker {

    public final String type;
    public final String url;
    public float point = -1;
    public float pointP = -1;

    public AdTracker(String type, String url) {
        this.type = type;
        this.url = url;
    }
}
