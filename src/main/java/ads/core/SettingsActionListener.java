package ads.core;

/**
 * The handle loadZone returns for a media id. settings is filled in once the configuration has loaded.
 */
public class SettingsActionListener {
    public final String mediaId;
    public volatile ZoneConfig settings;

    public SettingsActionListener() {
        this(null, null);
    }

    public SettingsActionListener(final String mediaId, final ZoneConfig settings) {
        this.mediaId = mediaId;
        this.settings = settings;
    }
}
