/*
 * Holds one ad's fixed data, copied once from a Builder, and some mutable state. That state is the
 * seek time handed to the full-screen player, a one-shot video-view flag, a weak context and a
 * click listener. Clicks and playback events become AdServer.report calls whose query strings are
 * built by concatenation, for example width=320&height=180. Clicks then open a URL through a
 * shared startActivity helper. VideoPresenter and InformationClickListener drive it, passing the
 * seek time, progress and stops from the inline view.
 */
package net.nend.android.ad.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.ResultReceiver;

import net.nend.android.NendAdNativeMediaStateListener;
import net.nend.android.NendAdNativeMediaView;
import net.nend.android.ad.AdInfo;
import net.nend.android.ad.layout.helper.SizeHelper;
import net.nend.android.internal.AdServer;
import net.nend.android.internal.ui.activities.FullScreenVideoActivity;

import java.lang.ref.WeakReference;

/**
 * A native ad that may carry a video: its data, its click option, and the clicks and reports made on
 * it. An ad without video keeps only its fallback (plain native) ad.
 */
public class NativeAdBase {

    /**
     * These four fields are copied from the Builder and never change; a Builder setter left
     * uncalled leaves its field null.
     */
    private final VideoData videoData;
    private final VideoClickOption videoClickOption;
    private final AdInfo adInfo;
    private final AdInfo fallbackAd;
    private WeakReference<Context> contextReference;
    private Listener listener;
    /**
     * Where full-screen playback starts; it is 0 until set, VideoPresenter writes it, and its
     * resetPlayback sets it back to 0.
     */
    private int seekTime;
    /**
     * One-shot flag behind shouldSendVideoView; nothing in this class clears it, so at most one
     * view is counted per instance.
     */
    private boolean videoViewSent;

    public NativeAdBase(final Builder builder) {
        this.videoData = builder.videoData;
        this.videoClickOption = builder.videoClickOption;
        this.adInfo = builder.adInfo;
        this.fallbackAd = builder.fallbackAd;
    }

    /**
     * The ad is shown at this size: reported as its impression.
     */
    public void activate(final int width, final int height) {
        // setContextReference must be called first, or contextReference is null and this line
        // throws.
        AdServer.report(contextReference.get(), "impression", "width=" + width + "&height=" + height);
    }

    public void performClick(final Context context, final String clickUrl, final boolean fromFullScreen) {
        // The order is report, open, then listener; a null clickUrl skips only the open step, so
        // the click is still reported and the listener still told.
        AdServer.report(context, "click", "fullscreen=" + fromFullScreen);
        openUrl(context, clickUrl);
        if (listener != null) {
            listener.onClickAd(this);
        }
    }

    public void performInformationClick(final Context context) {
        // The information URL comes from AdServer rather than the ad; if it is null nothing opens,
        // but the listener is still told.
        openUrl(context, AdServer.getInformationUrl());
        if (listener != null) {
            listener.onClickInformation(this);
        }
    }

    /**
     * Opens the full-screen player at the seek time; its results come back through the receiver.
     */
    public void openFullScreen(final Context context, final ResultReceiver receiver) {
        // getClickUrl reads adInfo, so an ad built without setAdInfo fails here; the seek time
        // sent is the last one set, or 0.
        Intent intent = new Intent(context, FullScreenVideoActivity.class)
                .putExtra(FullScreenVideoActivity.EXTRA_VIDEO_PATH, videoData.videoPath)
                .putExtra(FullScreenVideoActivity.EXTRA_SEEK_TIME, seekTime)
                .putExtra(FullScreenVideoActivity.EXTRA_CLICK_URL, getClickUrl())
                .putExtra(FullScreenVideoActivity.EXTRA_RESULT_RECEIVER, receiver);
        startActivity(context, intent);
    }

    /**
     * A video view is counted once per ad.
     */
    public boolean shouldSendVideoView(final int startTime, final boolean isCompletion) {
        // The first call returns true and latches the flag; every later call returns false, so
        // start, pause and start again yields one report.
        if (videoViewSent) {
            return false;
        }
        videoViewSent = true;
        return true;
    }

    public void reportVideoView(final Context context) {
        AdServer.report(context, "video_view", "");
    }

    public void reportVideoStop(final Context context, final int stopTime, final boolean isCompletion) {
        // completion is appended as Java's boolean text, for example time=12&completion=false.
        AdServer.report(context, "video_stop", "time=" + stopTime + "&completion=" + isCompletion);
    }

    public void reportVideoProgress(final Context context, final int totalMsec, final int remainingMsec) {
        // Total comes first, then remaining. From VideoPresenter.updateProgress with playTime
        // 18000 and totalTime 30000, this gives total=30000&remaining=12000.
        AdServer.report(context, "video_progress", "total=" + totalMsec + "&remaining=" + remainingMsec);
    }

    public void reportFullScreenVideoStop(final Context context, final int stopTime, final boolean isCompletion,
                                          final NendAdNativeMediaView mediaView,
                                          final NendAdNativeMediaStateListener listener, final boolean fullScreen) {
        // Same event name as reportVideoStop, with the fullscreen flag appended.
        AdServer.report(context, "video_stop",
                "time=" + stopTime + "&completion=" + isCompletion + "&fullscreen=" + fullScreen);
        // With a listener, completion goes to onCompletePlay and any other stop to onStopPlay;
        // without one only the report is sent.
        if (listener != null) {
            if (isCompletion) {
                listener.onCompletePlay(mediaView);
            } else {
                listener.onStopPlay(mediaView);
            }
        }
    }

    public void updateMediaView(final int width, final int height, final NendAdNativeMediaView mediaView,
                                final NendAdNativeMediaStateListener listener) {
        SizeHelper.applySize(width, height, mediaView);
    }

    public void notifyVideoError(final int errorCode, final String errorMessage,
                                 final NendAdNativeMediaStateListener listener) {
        if (listener != null) {
            listener.onError(errorCode, errorMessage);
        }
    }

    private static void openUrl(final Context context, final String url) {
        // A null URL is skipped without error; any other string is parsed and handed to whichever
        // app handles ACTION_VIEW.
        if (url != null) {
            startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    private static void startActivity(final Context context, final Intent intent) {
        // Starting an activity from a non-Activity context such as the application requires
        // FLAG_ACTIVITY_NEW_TASK; an Activity context starts it in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public VideoData getVideoData() {
        return videoData;
    }

    public VideoClickOption getVideoClickOption() {
        return videoClickOption;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public AdInfo getFallbackAd() {
        return fallbackAd;
    }

    /**
     * Reads through adInfo on each call; if no AdInfo was given to the Builder, this throws.
     */
    public String getClickUrl() {
        return adInfo.getClickUrl();
    }

    public int getSeekTime() {
        return seekTime;
    }

    public void setSeekTime(final int seekTime) {
        this.seekTime = seekTime;
    }

    /**
     * A weak reference, so holding the ad does not keep its context alive; get() returns null once
     * the context is collected.
     */
    public WeakReference<Context> getContextReference() {
        return contextReference;
    }

    public void setContextReference(final WeakReference<Context> contextReference) {
        this.contextReference = contextReference;
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(final Listener listener) {
        this.listener = listener;
    }

    /**
     * What a click on the video does: play it full screen, or open the landing page.
     */
    public enum VideoClickOption {
        FullScreen,
        LP
    }

    public static class VideoData {

        public final String videoPath;

        public VideoData(final String videoPath) {
            this.videoPath = videoPath;
        }
    }

    /**
     * Told of the clicks made on the ad.
     */
    public interface Listener {

        void onClickAd(NativeAdBase ad);

        void onClickInformation(NativeAdBase ad);
    }

    /**
     * Setters return the builder for chaining and validate nothing; the NativeAdBase constructor
     * copies whatever was set, nulls included.
     */
    public static class Builder {

        private VideoData videoData;
        private VideoClickOption videoClickOption;
        private AdInfo adInfo;
        private AdInfo fallbackAd;

        public Builder setVideoData(final VideoData videoData) {
            this.videoData = videoData;
            return this;
        }

        public Builder setVideoClickOption(final VideoClickOption videoClickOption) {
            this.videoClickOption = videoClickOption;
            return this;
        }

        public Builder setAdInfo(final AdInfo adInfo) {
            this.adInfo = adInfo;
            return this;
        }

        public Builder setFallbackAd(final AdInfo fallbackAd) {
            this.fallbackAd = fallbackAd;
            return this;
        }
    }
}
