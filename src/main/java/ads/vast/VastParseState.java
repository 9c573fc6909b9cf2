/*
 * Collects what one VAST document yields while an XmlPullParser walks it: impression trackers,
 * Linear videos, companions and extensions. The caller puts the parser on a section's start tag
 * and calls the matching parse method; each one loops on nextTag, handles the children it knows,
 * skips the rest, and returns on the section's end tag. Reader failures are logged and become
 * Integer.MIN_VALUE, which ends every loop, so a broken document stops the walk early without
 * throwing and keeps what was already collected.
 */
package ads.vast;

import static org.xmlpull.v1.XmlPullParser.END_DOCUMENT;
import static org.xmlpull.v1.XmlPullParser.END_TAG;
import static org.xmlpull.v1.XmlPullParser.START_TAG;
import static org.xmlpull.v1.XmlPullParser.TEXT;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * What one VAST document gives while it is read: impressions (trackers), Linear videos with their
 * tracking events (eventTrackers), companions (creatives) and Extensions (extensions, playerId).
 * The reader methods return Integer.MIN_VALUE instead of throwing.
 */
public class VastParseState<T extends VideoAd> {

    public final AdSettings settings;
    public final AdRequest request;
    public final Context context;

    /**
     * Impression trackers only; parseImpression is the sole writer.
     */
    public final ArrayList<AdTracker> trackers = new ArrayList<>();
    /**
     * One entry per Companion, in document order, even when it has no resource.
     */
    public final ArrayList<VastCreative> creatives = new ArrayList<>();
    /**
     * Tracking events and click trackers of every Linear in the document go into this one list,
     * not into any video.
     */
    public final ArrayList<AdTracker> eventTrackers = new ArrayList<>();
    /**
     * Extensions with a non-empty type other than playerId whose text was read in full.
     */
    public final ArrayList<VastExtension> extensions = new ArrayList<>();
    /**
     * Only Linears that gave a media url appear here, in document order.
     */
    public final ArrayList<T> videos = new ArrayList<>();

    public boolean isWrapper;
    public AdRequest wrapperRequest;
    public String playerId;

    public VastParseState(AdSettings settings, AdRequest request, Context context) {
        this.settings = settings;
        this.request = request;
        this.context = context;
    }

    public List<T> getVideos() {
        return videos;
    }

    /**
     * Each reader here logs a failure and returns Integer.MIN_VALUE, which equals no XmlPullParser
     * event constant, so loops testing for START_TAG stop on it.
     */
    public int getEventType(XmlPullParser p) {
        try {
            return p.getEventType();
        } catch (XmlPullParserException e) {
            AdLogger.log("Unable to read VAST: " + e.getMessage());
            return Integer.MIN_VALUE;
        }
    }

    /**
     * nextTag also fails on non-whitespace text between tags; that failure likewise ends the
     * caller's loop.
     */
    public int nextTag(XmlPullParser p) {
        try {
            return p.nextTag();
        } catch (XmlPullParserException | IOException e) {
            AdLogger.log("Unable to read VAST: " + e.getMessage());
            return Integer.MIN_VALUE;
        }
    }

    public int next(XmlPullParser p) {
        try {
            return p.next();
        } catch (XmlPullParserException | IOException e) {
            AdLogger.log("Unable to read VAST: " + e.getMessage());
            return Integer.MIN_VALUE;
        }
    }

    /**
     * Moves past the end of the element whose start tag is current.
     */
    public void skip(XmlPullParser p) {
        // Off a start tag the parser is left where it is.
        if (getEventType(p) != START_TAG) {
            return;
        }
        // Depth counts elements still open, starting with the current one. Example: with <a>
        // current in <a><b/></a>, the start of b makes 2, its end 1, and </a> 0, so the parser
        // stops on </a>.
        int depth = 1;
        while (depth > 0) {
            int type = next(p);
            if (type == START_TAG) {
                depth++;
            } else if (type == END_TAG) {
                depth--;
            } else if (type == END_DOCUMENT || type == Integer.MIN_VALUE) {
                return;
            }
        }
    }

    /**
     * The trimmed text (CDATA included) of the element whose start tag is current, ending on its
     * end tag; null when the document breaks off.
     */
    public String readText(XmlPullParser p) {
        StringBuilder text = new StringBuilder();
        // Text inside nested child elements is gathered too; depth only tells when the outer end
        // tag is reached.
        int depth = 1;
        while (depth > 0) {
            int type = next(p);
            if (type == START_TAG) {
                depth++;
            } else if (type == END_TAG) {
                depth--;
            } else if (type == TEXT) {
                text.append(p.getText());
            } else if (type == END_DOCUMENT || type == Integer.MIN_VALUE) {
                // A cut-off element yields null, not the partial text.
                return null;
            }
        }
        // Trimming removes the spaces and line breaks that often wrap a url inside CDATA, so only
        // the url comes back.
        return text.toString().trim();
    }

    /**
     * Call with the parser on an Impression start tag; empty or cut-off text adds no tracker.
     */
    public void parseImpression(XmlPullParser p) {
        String url = readText(p);
        if (!TextUtils.isEmpty(url)) {
            trackers.add(new AdTracker("impression", url));
        }
    }

    /**
     * Call with the parser on the Creatives start tag; it ends on the matching end tag. Each
     * Creative's id attribute is passed to its Linear, and other children are skipped.
     */
    public void parseCreatives(XmlPullParser p) {
        while (nextTag(p) == START_TAG) {
            if ("Creative".equals(p.getName())) {
                String id = p.getAttributeValue(null, "id");
                while (nextTag(p) == START_TAG) {
                    if ("Linear".equals(p.getName())) {
                        parseLinear(p, id);
                    } else if ("CompanionAds".equals(p.getName())) {
                        parseCompanionAds(p);
                    } else {
                        skip(p);
                    }
                }
            } else {
                skip(p);
            }
        }
    }

    /**
     * A Linear with a MediaFile gives a video (the first MediaFile is used); the tracking events
     * and click trackers of every Linear go to eventTrackers.
     */
    @SuppressWarnings("unchecked")
    private void parseLinear(XmlPullParser p, String id) {
        // A VideoAd is built for each Linear but kept only when a MediaFile gives a url.
        VideoAd video = VideoAd.create();
        video.id = id;
        while (nextTag(p) == START_TAG) {
            String name = p.getName();
            if ("Duration".equals(name)) {
                video.duration = parseDuration(readText(p));
            } else if ("TrackingEvents".equals(name)) {
                // These go to the shared eventTrackers, not to the video's statistics.
                parseTrackingEvents(p, eventTrackers);
            } else if ("VideoClicks".equals(name)) {
                while (nextTag(p) == START_TAG) {
                    if ("ClickThrough".equals(p.getName())) {
                        video.trackingLink = readText(p);
                    } else if ("ClickTracking".equals(p.getName())) {
                        addTracker(eventTrackers, "click", readText(p));
                    } else {
                        skip(p);
                    }
                }
            } else if ("MediaFiles".equals(name)) {
                while (nextTag(p) == START_TAG) {
                    if ("MediaFile".equals(p.getName())) {
                        String url = readText(p);
                        // The first non-empty MediaFile wins; later ones are read and ignored.
                        if (video.url == null && !TextUtils.isEmpty(url)) {
                            video.url = url;
                        }
                    } else {
                        skip(p);
                    }
                }
            } else {
                skip(p);
            }
        }
        // A Linear with no usable MediaFile leaves no video, though its trackers already sit in
        // eventTrackers.
        if (video.url != null) {
            videos.add((T) video);
        }
    }

    private void parseCompanionAds(XmlPullParser p) {
        while (nextTag(p) == START_TAG) {
            if (!"Companion".equals(p.getName())) {
                skip(p);
                continue;
            }
            VastCreative creative = new VastCreative();
            creative.id = p.getAttributeValue(null, "id");
            // Missing or non-numeric sizes read as 0.
            creative.width = parseInt(p.getAttributeValue(null, "width"));
            creative.height = parseInt(p.getAttributeValue(null, "height"));
            while (nextTag(p) == START_TAG) {
                String name = p.getName();
                if ("StaticResource".equals(name)) {
                    // Each resource field keeps the last element of its kind inside the Companion.
                    creative.imageUrl = readText(p);
                } else if ("HTMLResource".equals(name)) {
                    creative.html = readText(p);
                } else if ("CompanionClickThrough".equals(name)) {
                    creative.trackingLink = readText(p);
                } else if ("CompanionClickTracking".equals(name)) {
                    // Companion clicks and events go to the companion's own statistics, unlike
                    // those of a Linear.
                    addTracker(creative.statistics.trackers, "click", readText(p));
                } else if ("TrackingEvents".equals(name)) {
                    parseTrackingEvents(p, creative.statistics.trackers);
                } else {
                    skip(p);
                }
            }
            // Added even with no image or HTML resource.
            creatives.add(creative);
        }
    }

    /**
     * Tracking elements by their event; the quartile events also get their percent of playback.
     */
    private void parseTrackingEvents(XmlPullParser p, List<AdTracker> into) {
        while (nextTag(p) == START_TAG) {
            if (!"Tracking".equals(p.getName())) {
                skip(p);
                continue;
            }
            String event = p.getAttributeValue(null, "event");
            // addTracker returns null when the event attribute or the url is empty; then nothing
            // is added or marked.
            AdTracker tracker = addTracker(into, event, readText(p));
            if (tracker != null) {
                // The event's index in this list times 25 is its playback percent: start 0,
                // firstQuartile 25, midpoint 50, thirdQuartile 75, complete 100. Other events,
                // such as pause, get no pointP here.
                int quartile = Arrays.asList("start", "firstQuartile", "midpoint", "thirdQuartile", "complete").indexOf(event);
                if (quartile >= 0) {
                    tracker.pointP = quartile * 25;
                }
            }
        }
    }

    private AdTracker addTracker(List<AdTracker> into, String type, String url) {
        // Both type and url must be non-empty; the tracker is appended and returned so the caller
        // can set more on it.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(url)) {
            return null;
        }
        AdTracker tracker = new AdTracker(type, url);
        into.add(tracker);
        return tracker;
    }

    /**
     * Extension elements by type: "playerId" sets playerId, any other is kept as an extension.
     */
    public void parseExtensions(XmlPullParser p) {
        while (nextTag(p) == START_TAG) {
            if (!"Extension".equals(p.getName())) {
                skip(p);
                continue;
            }
            String type = p.getAttributeValue(null, "type");
            String value = readText(p);
            if ("playerId".equals(type)) {
                // A later playerId Extension replaces an earlier one, and one whose text was cut
                // off sets null.
                playerId = value;
            } else if (!TextUtils.isEmpty(type) && value != null) {
                extensions.add(new VastExtension(type, value));
            }
        }
    }

    /**
     * "allowClose" and "allowCloseDelay" (seconds) override the video's close settings; other
     * items don't concern the video.
     */
    public void applyExtension(String name, String value, VideoAd video) {
        if ("allowClose".equals(name)) {
            video.overridesCloseSettings = true;
            // Anything but "1" or a case-insensitive "true", null included, turns closing off;
            // either way the override is marked.
            video.videoAllowClose = "1".equals(value) || "true".equalsIgnoreCase(value);
        } else if ("allowCloseDelay".equals(name)) {
            try {
                video.videoAllowCloseDelay = Float.parseFloat(value);
                // The override is marked only once the number parses, so a value such as "5s"
                // changes nothing.
                video.overridesCloseSettings = true;
            } catch (NumberFormatException e) {
                AdLogger.log("Bad allowCloseDelay: " + value);
            }
        }
    }

    /**
     * "HH:MM:SS" or "HH:MM:SS.mmm" in seconds; 0 when unreadable.
     */
    private static float parseDuration(String text) {
        if (text == null) {
            return 0;
        }
        // Example: "00:01:30.500" splits into 00, 01 and 30.500, giving 0 + 60 + 30.5 = 90.5
        // seconds; text with another number of parts, such as "90", gives 0.
        String[] parts = text.split(":");
        if (parts.length != 3) {
            return 0;
        }
        try {
            return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Float.parseFloat(parts[2]);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int parseInt(String text) {
        try {
            // Surrounding spaces are trimmed; text such as "300px" or an empty value gives 0.
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
