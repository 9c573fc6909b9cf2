package ads.vast;

/**
 * The slot an ad is requested for: its id, the format section to read from a JSON reply, and
 * whether a "mediation" section may be used instead.
 */
public class AdSettings {

    public final int slotId;
    public final String format;
    public boolean mediationEnabled;

    public AdSettings(int slotId, String format) {
        this.slotId = slotId;
        this.format = format;
    }
}
