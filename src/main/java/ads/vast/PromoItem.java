/*
 * An ad card whose kind is always "companion" and which adds icon and click URLs.
 */
package ads.vast;

public class PromoItem extends AdCard  {

    {
        kind = "companion";
    }

    public String iconUrl;
    public String clickUrl;

    public String getClickUrl() {
        return clickUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
