package ads.core;

import java.io.Serializable;
import java.util.HashMap;

/**
 * What an ad activity gets of the media: the zone and the configuration's settings, options and extras.
 */
public class MediaInfo implements Serializable {
    public final ZoneEntry zone;
    public final ZoneConfig.Settings settings;
    public final HashMap<String, String> options;
    public final HashMap<String, String> extras;

    public MediaInfo(final ZoneEntry zone, final ZoneConfig.Settings settings, final HashMap<String, String> options, final HashMap<String, String> extras) {
        this.zone = zone;
        this.settings = settings;
        this.options = options;
        this.extras = extras;
    }
}
