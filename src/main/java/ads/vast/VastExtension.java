package ads.vast;

/**
 * A named setting read from a VAST Extension, e.g. name "allowCloseDelay", value "5".
 */
public class VastExtension {

    public final String name;
    public final String value;

    public VastExtension(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
