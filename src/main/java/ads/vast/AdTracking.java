package ads.vast;

import java.util.ArrayList;

/**
 * The trackers and VAST extensions of a request, a creative or a video.
 */
public class AdTracking {

    public final ArrayList<AdTracker> trackers = new ArrayList<>();
    public final ArrayList<VastExtension> extensions = new ArrayList<>();

    public void addTracker(AdTracker tracker) {
        trackers.add(tracker);
    }

    /**
     * Adds the other's trackers and extensions. With a known duration (above 0), a tracker given
     * only as a percent of playback gets its second too.
     */
    public void merge(AdTracking other, float duration) {
        if (other == null) {
            return;
        }
        for (AdTracker tracker : other.trackers) {
            AdTracker copy = new AdTracker(tracker.type, tracker.url);
            copy.point = tracker.point;
            copy.pointP = tracker.pointP;
            if (duration > 0 && copy.point < 0 && copy.pointP >= 0) {
                copy.point = duration * copy.pointP / 100f;
            }
            trackers.add(copy);
        }
        extensions.addAll(other.extensions);
    }

    public ArrayList<AdTracker> getTrackers(String type) {
        ArrayList<AdTracker> result = new ArrayList<>();
        for (AdTracker tracker : trackers) {
            if (type.equals(tracker.type)) {
                result.add(tracker);
            }
        }
        return result;
    }
}
