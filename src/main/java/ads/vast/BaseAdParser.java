/*
 * Base of the reply parsers: subclasses parse either raw text or an already parsed JSON object,
 * and share one lenient JSON reader.
 */
package ads.vast;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAdParser {

    public abstract AdResult parseResponse(String data, AdRequest request, AdResult result, AdSettings settings, Context context);

    public abstract AdResult parseJsonResponse(JSONObject response, AdRequest request, AdSettings settings, Context context);

    /**
     * The reply as a JSON object, or null when it is not one.
     */
    public JSONObject parseJson(String data) {
        try {
            return new JSONObject(data);
        } catch (JSONException e) {
            // Text that does not parse to a JSON object, such as a top-level array, is logged and
            // returns null instead of throwing.
            AdLogger.log("Unable to parse JSON: " + e.getMessage());
            return null;
        }
    }
}
