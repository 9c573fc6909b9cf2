/*
 * Wraps a native video ad so that its media view, click handling and event reports work through
 * one connector. The constructor builds the base ad from the source ad. That is the video data,
 * click option and ad info when the source has video, and only the fallback ad otherwise. It then
 * copies the context and listener and creates a media view and a VideoResultReceiver. clickVideo
 * opens either the click URL or full-screen playback with that receiver. The public fields
 * mediaView, mediaStateListener and clickedInFullScreen are shared state that the receiver reads
 * and changes.
 */
package net.nend.android.ad.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import net.nend.android.NendAdNativeMediaStateListener;
import net.nend.android.NendAdNativeMediaView;
import net.nend.android.NendAdNativeVideo;
import net.nend.android.ad.nativead.connector.NativeAdConnector;
import net.nend.android.internal.connectors.NendNativeAdConnector;
import net.nend.android.internal.connectors.NendNativeVideoAdConnector;

/**
 * This implements {@link NendNativeVideoAdConnector}, to delegate NendAdNativeVideo functionality.
 */
public class NativeVideoConnector extends NativeAdBase implements NendNativeVideoAdConnector {

    /**
     * Created in the source ad's context. activate stores its minimum size, and the receiver reads
     * that size back when it refreshes the view.
     */
    public NendAdNativeMediaView mediaView;
    public NendAdNativeMediaStateListener mediaStateListener;
    public ResultReceiver fullScreenReceiver;
    /**
     * Set by the receiver when a click arrives during full-screen playback. It is cleared,
     * together with the seek time, when a stop result follows.
     */
    public boolean clickedInFullScreen;

    /**
     * NativeVideoConnector constructor
     *
     * @param nendVideo instance of {@link NendAdNativeVideo}
     */
    public NativeVideoConnector(final NativeAdBase nendVideo) {
        // createBuilder runs before the super call, and the cast requires nendVideo to be a
        // NendAdNativeVideo.
        super(createBuilder((NendAdNativeVideo) nendVideo));
        this.clickedInFullScreen = false;
        // The handler is bound to the main looper, so the receiver's results are delivered on the
        // main thread.
        this.fullScreenReceiver = new VideoResultReceiver(this, new Handler(Looper.getMainLooper()));
        this.setContextReference(nendVideo.getContextReference());
        this.setListener(nendVideo.getListener());
        this.mediaView = new NendAdNativeMediaView(nendVideo.getContextReference().get());
    }

    @Override
    public void activate(final int width, final int height) {
        // The size is kept as the view's minimum so the receiver's code-10 branch can pass the
        // same dimensions to updateMediaView.
        mediaView.setMinimumWidth(width);
        mediaView.setMinimumHeight(height);
        super.activate(width, height);
    }

    @Override
    public void setMediaStateListener(final NendAdNativeMediaStateListener listener) {
        this.mediaStateListener = listener;
    }

    @Override
    public void clickVideo(final Activity activity, final int seekTime) {
        switch (getVideoClickOption()) {
            case LP:
                performClick(activity, getClickUrl(), false);
                break;
            case FullScreen:
                // The seek time is stored before full screen opens. The receiver later passes
                // getSeekTime() when it reports the stop, and may reset it to zero.
                setSeekTime(seekTime);
                openFullScreen(activity, fullScreenReceiver);
                if (mediaStateListener != null) {
                    mediaStateListener.onOpenFullScreen(mediaView);
                }
                // Set after the listener is notified. The receiver clears it on result code 1 and
                // passes its current value when it reports a full-screen stop.
                mediaView.fullScreenMode = true;
                break;
            // Any other click option does nothing.
            default:
                break;
        }
    }

    @Override
    public void sendEventVideoView(final Activity activity, final int startTime, final boolean isCompletion) {
        // A view is reported only when shouldSendVideoView accepts this start time and completion
        // state.
        if (shouldSendVideoView(startTime, isCompletion)) {
            reportVideoView(activity);
        }
    }

    @Override
    public void sendEventVideoStop(final Activity activity, final int stopTime, final boolean isCompletion) {
        reportVideoStop(activity, stopTime, isCompletion);
    }

    @Override
    public void clickAd(final Activity activity) {
        performClick(activity, getClickUrl(), false);
    }

    @Override
    public void clickInformation(final Activity activity) {
        performInformationClick(activity);
    }

    @Override
    public String getClickUrl() {
        return super.getClickUrl();
    }

    @Override
    public String getVideoPath() {
        return getVideoData().videoPath;
    }

    @Override
    public NendNativeAdConnector getFallbackAdConnector() {
        // Each call wraps the fallback ad in a new connector.
        return new NativeAdConnector(getFallbackAd());
    }

    @Override
    public int getSeekTime() {
        return super.getSeekTime();
    }

    @Override
    public void setSeekTime(final int seekTime) {
        super.setSeekTime(seekTime);
    }

    /**
     * Creates a {@link Builder} from {@link NendAdNativeVideo}
     *
     * @param nendVideo instance of {@link NendAdNativeVideo}
     * @return the builder
     */
    public static Builder createBuilder(final NendAdNativeVideo nendVideo) {
        // A builder without video data is why the receiver later ignores most results when
        // getVideoData() returns null.
        if (nendVideo.hasVideo()) {
            return new Builder().setVideoData(nendVideo.getVideoData())
                    .setVideoClickOption(nendVideo.getVideoClickOption())
                    .setAdInfo(nendVideo.getAdInfo());
        } else {
            return new Builder().setFallbackAd(nendVideo.getFallbackAd());
        }
    }
}
