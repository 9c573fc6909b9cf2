package ads.vast;

import java.util.ArrayList;
import java.util.List;

/**
 * One request to an ad server. A reply may queue child requests on it (a VAST wrapper's tag url,
 * an additionalData url); the caller loads those and parses their replies with the child request.
 */
public class AdRequest {

    public final String url;
    public int id;
    public int redirectCount;
    /** Trackers handed down from the parent request; null when there were none. */
    public ArrayList<AdTracker> trackers;
    /** Creatives handed down from the parent request; null when there were none. */
    public ArrayList<VastCreative> creatives;
    public String playerId;
    public final AdTracking statistics = new AdTracking();
    public final List<AdRequest> childRequests = new ArrayList<>();
    public final List<AdTracker> serviceTrackers = new ArrayList<>();

    public boolean doAfter;
    public int doOnEmptyResponseFromId = -1;
    public boolean isMidrollPoint;
    public float allowCloseDelay;
    public boolean allowClose = true;
    public boolean hasPause = true;
    public boolean allowSeek;
    public boolean allowSkip = true;
    public boolean allowTrackChange;
    public float point = -1;
    public float pointP = -1;

    public AdRequest(String url) {
        this.url = url;
    }

    public ArrayList<AdTracker> getTrackers() {
        return trackers;
    }

    public int getRedirectCount() {
        return redirectCount;
    }

    public void setRedirectCount(int redirectCount) {
        this.redirectCount = redirectCount;
    }

    public void addChildRequest(AdRequest request) {
        childRequests.add(request);
    }
}
