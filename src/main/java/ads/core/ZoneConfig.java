package ads.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A media's zone configuration as the ad server sends it (JSON, read by SdkSupport.loadZoneConfig).
 */
public class ZoneConfig implements Serializable {
    public Map<String, ZoneEntry> zones = new LinkedHashMap<String, ZoneEntry>();
    public Settings settings;
    public HashMap<String, String> options = new HashMap<String, String>();
    public HashMap<String, String> extras = new HashMap<String, String>();
    public int maxDelay;

    public static class Settings implements Serializable {
        /**
         * Seconds between two polls of the configuration.
         */
        public int intervalSeconds;
    }
}
