package ads.core;

/**
 * The handle loadZone returns for a media id. config is filled in once the configuration has loaded.
 */
public class MediaLoader {
    public final String mediaId;
    public volatile ZoneConfig config;

    public MediaLoader() {
        this(null, null);
    }

    public MediaLoader(final String mediaId, final ZoneConfig config) {
        this.mediaId = mediaId;
        this.config = config;
    }
}
