package ads.vast;

import android.content.Context;

/**
 * A fault found in an ad server reply. The tree names no endpoint for these records, so send
 * writes the record to the log.
 */
public class AdError {

    public final String type;
    public String message;
    public String bannerId;
    public int slotId;
    public String url;

    private AdError(String type) {
        this.type = type;
    }

    public static AdError create(String type) {
        return new AdError(type);
    }

    public void send(Context context) {
        AdLogger.log("Ad error: " + type + ": " + message + " (banner " + bannerId + ", slot " + slotId + ", " + url + ")");
    }
}
