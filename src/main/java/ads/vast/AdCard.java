/*
 * The mutable data for one ad card: display text, media and link URLs, campaign and tracking ids,
 * layout hints and listeners. Callers set the public fields directly, and the getters only read
 * them back, except getButtonLabel, which works out the call-to-action text.
 */
package ads.vast;

import ads.vast.internal.callbacks.Listener;

public abstract class AdCard {

    public boolean pinned = false;
    public int priority;
    public String kind = "";

    public float scale;
    public int spanCount;
    public int itemCount;

    public Mode mode = Mode.DEFAULT;

    public boolean enabled = false;
    public boolean visible;

    public String customLabel; // button label, override

    public final AdTracking state  = new AdTracking();

    public Layer owner;

    public String sortKey = "";

    public String headline  = "";
    public String category;
    public String description = "";
    public String imageUrl  = "";
    public String linkUrl   = "";
    public String campaignId = "";
    public String trackingId = "";
    public float rating;
    public String extra = "";
    public String badge;
    public String title;
    public String subtitle;
    public String platform = "web";
    public String currency = "";
    public Listener iconSource;

    public Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * A non-null customLabel always wins, even when empty. Otherwise "store" gives "Install" and
     * any other platform gives "Visit", so the default "web" gives "Visit".
     */
    public String getButtonLabel() {
        if (customLabel == null) {
            return "store".equals(platform) ? "Install" : "Visit";
        } else {
            return customLabel;
        }
    }

    public Layer getOwner() {
        return owner;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getSpanCount() {
        return spanCount;
    }
}
