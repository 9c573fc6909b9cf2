/*
 * A parsed reply: its trackers, its banner, and any mediation result.
 */
package ads.vast;

import java.util.ArrayList;
import java.util.List;

public class AdResponse extends AdResult {

    public final List<AdTracker> trackers = new ArrayList<>();
    public AdCreative banner;
    public MediationResult mediationResult;
}
