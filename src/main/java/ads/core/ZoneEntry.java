/*
 * One zone's id and its ordered ad creatives, with a lookup for the first creative that can be
 * shown.
 */
package ads.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZoneEntry implements Serializable {
    public String id;
    public List<AdCreative> creatives = new ArrayList<AdCreative>();

    /**
     * The first creative that has a loaded HTML creative, or null.
     */
    public AdCreative getCreative() {
        for (final AdCreative creative : this.creatives) {
            // Null entries are skipped, as are creatives that have no HTML creative loaded yet.
            if (creative != null && creative.getHtmlCreative() != null) {
                return creative;
            }
        }
        return null;
    }

    /**
     * Returns the live list, so a caller's changes show up in this zone.
     */
    public Iterable<AdCreative> getCreatives() {
        return this.creatives;
    }
}
