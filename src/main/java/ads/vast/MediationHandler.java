/*
 * Reads a mediation JSON section into a MediationResult listing the network objects that carry a
 * non-empty name, in array order. Entries that are not objects or lack a name are logged by their
 * index and dropped.
 */
package ads.vast;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a "mediation" section: {"networks": [{"name": ..., ...}, ...]}.
 */
public class MediationHandler {

    public interface MediationListener {
    }

    public final MediationListener listener;
    public final AdRequest request;
    public final AdSettings settings;
    public final Context context;

    public MediationHandler(MediationListener listener, AdRequest request, AdSettings settings, Context context) {
        this.listener = listener;
        this.request = request;
        this.settings = settings;
        this.context = context;
    }

    /**
     * Keeps each network that has a name; null when none does.
     */
    public MediationResult parse(JSONObject mediation) {
        JSONArray networks = mediation.optJSONArray("networks");
        // A missing or non-array networks value gives null.
        if (networks == null) {
            return null;
        }
        MediationResult result = new MediationResult();
        for (int i = 0; i < networks.length(); i++) {
            JSONObject network = networks.optJSONObject(i);
            if (network != null && network.optString("name").length() > 0) {
                result.networks.add(network);
            } else {
                AdLogger.log("mediation network " + i + " has no name");
            }
        }
        // Example: [{"name":"a"}, {}, 3] keeps only the first entry; if nothing is kept the result
        // is null, never an empty list.
        return result.networks.isEmpty() ? null : result;
    }
}
