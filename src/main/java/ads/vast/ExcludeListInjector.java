/*
 * Adds an "exb" parameter to the base request parameters, holding the cached exclusion ids joined
 * by commas, when the privacy gate permits.
 */
package ads.vast;

import android.content.Context;

import java.util.Map;

import app.core.util.color.PrivacyGate;

public class ExcludeListInjector extends RequestParams.Provider {

    @Override
    public Map<String,String> getParams(Request request, Context context) {
        final Map<String, String> params = super.getParams(request, context);
        // The list is sent when the gate is not restricted, or when it is restricted but allowed.
        if (!PrivacyGate.isRestricted() || PrivacyGate.isAllowed()) {
            Map<String, String> exclude = ExcludeStore.cache.snapshot();
            if (exclude != null && exclude.size() > 0) {
                // With keys a and b the value is "a,b", in the map's key order.
                boolean first = true;
                StringBuilder sb = new StringBuilder();
                for (String id : exclude.keySet()) {
                    if (!first) {
                        sb.append(",");
                    }
                    first = false;
                    sb.append(id);
                }
                String eb = sb.toString();
                params.put("exb", eb);
                AdLogger.log("Exclude list: " + eb);
            }
        }
        return params;
    }
}
