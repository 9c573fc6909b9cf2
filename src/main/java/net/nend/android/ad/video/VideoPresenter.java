package net.nend.android.ad.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.widget.FrameLayout;

import net.nend.android.NendAdNativeMediaStateListener;
import net.nend.android.NendAdNativeMediaView;
import net.nend.android.ad.layout.helper.SizeHelper;
import net.nend.android.internal.ui.views.video.NendAdVideoView;

/**
 * The media view: plays a video ad inline in its media container and takes the full-screen player's
 * results back through {@link PlaybackResultReceiver}. Its one concrete form is
 * {@link NendAdNativeMediaView}, to which the receivers cast it.
 */
public abstract class VideoPresenter extends FrameLayout {

    public boolean fullScreenMode;
    public boolean clickedInFullScreen;
    private NativeAdBase videoAd;
    private NendAdVideoView videoView;
    private final FrameLayout mediaContainer;
    private ResultReceiver resultReceiver;
    private NendAdNativeMediaStateListener mediaViewListener;
    private int savedPosition;
    private int playingTime;

    public VideoPresenter(final Context context) {
        super(context);
        mediaContainer = new FrameLayout(context);
        addView(mediaContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows this video ad; the full-screen player's results for it come back to this view.
     */
    public void setMedia(final NativeAdBase videoAd) {
        this.videoAd = videoAd;
        this.resultReceiver = new PlaybackResultReceiver(this, new Handler(Looper.getMainLooper()));
        prepareVideoView(this);
    }

    public void setMediaStateListener(final NendAdNativeMediaStateListener listener) {
        this.mediaViewListener = listener;
    }

    static NativeAdBase getVideoAd(final VideoPresenter vp) {
        return vp.videoAd;
    }

    static Context getHostContext(final VideoPresenter vp) {
        return vp.getContext();
    }

    static NendAdVideoView getVideoView(final VideoPresenter vp) {
        return vp.videoView;
    }

    static ResultReceiver getResultReceiver(final VideoPresenter vp) {
        return vp.resultReceiver;
    }

    static NendAdNativeMediaStateListener getMediaViewListener(final VideoPresenter vp) {
        return vp.mediaViewListener;
    }

    static int getSavedPosition(final VideoPresenter vp) {
        return vp.savedPosition;
    }

    static int getPlayingTime(final VideoPresenter vp) {
        return vp.playingTime;
    }

    static void setPlayer(final VideoPresenter vp, final NendAdVideoView player) {
        vp.videoView = player;
    }

    /**
     * Puts a new video view for the ad's video into the media container.
     */
    static void prepareVideoView(final VideoPresenter vp) {
        vp.videoView = new NendAdVideoView(vp.getContext());
        vp.videoView.setVideoPath(vp.videoAd.getVideoData().videoPath);
        vp.mediaContainer.addView(vp.videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    static void releasePlayer(final VideoPresenter vp) {
        vp.videoView.stopPlayback();
        vp.mediaContainer.removeView(vp.videoView);
    }

    static void seekTo(final VideoPresenter vp, final int position) {
        if (vp.videoView != null) {
            vp.videoView.seekTo(position);
        }
    }

    static void pauseVideo(final VideoPresenter vp) {
        if (vp.videoView != null) {
            vp.videoView.pause();
        }
    }

    /**
     * Back to the start: the next play, inline or full screen, begins at 0.
     */
    static void resetPlayback(final VideoPresenter vp) {
        vp.savedPosition = 0;
        vp.playingTime = 0;
        vp.videoAd.setSeekTime(0);
        seekTo(vp, 0);
    }

    /**
     * The full-screen player failed: the inline view goes back to where it left off.
     */
    static void handlePlaybackError(final VideoPresenter vp) {
        seekTo(vp, vp.savedPosition);
    }

    static void notifyCompletion(final VideoPresenter vp, final int playedTime, final boolean isCompletion,
                                 final NendAdNativeMediaStateListener listener, final boolean fullScreenMode) {
        vp.videoAd.reportFullScreenVideoStop(vp.getContext(), playedTime, isCompletion,
                (NendAdNativeMediaView) vp, listener, fullScreenMode);
    }

    static void notifyError(final VideoPresenter vp, final int errorCode, final String errorMessage) {
        if (vp.mediaViewListener != null) {
            vp.mediaViewListener.onError(errorCode, errorMessage);
        }
    }

    static void updateVideoSize(final VideoPresenter vp, final int width, final int height) {
        SizeHelper.applySize(width, height, vp.mediaContainer);
    }

    static void updateProgress(final VideoPresenter vp, final int playTime, final int totalTime) {
        vp.videoAd.reportVideoProgress(vp.getContext(), totalTime, totalTime - playTime);
    }
}
