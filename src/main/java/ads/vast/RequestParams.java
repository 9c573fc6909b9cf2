package ads.vast;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {

    /**
     * Gives query parameters for a request; subclasses add theirs to the map the base returns.
     */
    public static class Provider {

        public Map<String, String> getParams(Request request, Context context) {
            return new HashMap<>();
        }
    }
}
