package ads.vast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The ad networks a "mediation" section names, in the order to try them.
 */
public class MediationResult {

    public final List<JSONObject> networks = new ArrayList<>();
}
