package net.nend.android.ad.video;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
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
    private final FrameLayout controllerView;
    private final ScreenStateReceiver screenStateReceiver = new ScreenStateReceiver(this);
    private final LayoutPreDrawListener layoutPreDrawListener = new LayoutPreDrawListener(this);
    private ResultReceiver resultReceiver;
    private NendAdNativeMediaStateListener mediaViewListener;
    private int savedPosition;
    private int playingTime;

    public VideoPresenter(final Context context) {
        super(context);
        mediaContainer = new FrameLayout(context);
        addView(mediaContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // shown once a video is put in it
        mediaContainer.setVisibility(View.GONE);
        // the controls over the video; faded in when the video first plays
        controllerView = new FrameLayout(context);
        controllerView.setVisibility(View.INVISIBLE);
        addView(controllerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * While on screen, the view follows the screen turning off and on, and keeps its layout adjusted.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        getContext().registerReceiver(screenStateReceiver, filter);
        getViewTreeObserver().addOnPreDrawListener(layoutPreDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(screenStateReceiver);
        getViewTreeObserver().removeOnPreDrawListener(layoutPreDrawListener);
        super.onDetachedFromWindow();
    }

    /**
     * Clicks on the inline video are taken while it has a player and full screen is not open.
     */
    public boolean canHandleClick() {
        return !fullScreenMode && videoView != null;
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

    static View getControllerView(final VideoPresenter vp) {
        return vp.controllerView;
    }

    static FrameLayout getMediaContainer(final VideoPresenter vp) {
        return vp.mediaContainer;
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

    static void setSavedPosition(final VideoPresenter vp, final int position) {
        vp.savedPosition = position;
    }

    static void setPlayingTime(final VideoPresenter vp, final int playingTime) {
        vp.playingTime = playingTime;
    }

    static void setSeekTime(final VideoPresenter vp, final int seekTime) {
        vp.videoAd.setSeekTime(seekTime);
    }

    static boolean isWindowVisible(final VideoPresenter vp) {
        return vp.getWindowVisibility() == View.VISIBLE;
    }

    static void setPlayer(final VideoPresenter vp, final NendAdVideoView player) {
        vp.videoView = player;
    }

    /**
     * Puts a new video view for the ad's video into the media container; its playback events come
     * to this view.
     */
    static void prepareVideoView(final VideoPresenter vp) {
        vp.videoView = new NendAdVideoView(vp.getContext());
        vp.videoView.setCallback(new VideoPlaybackListener(vp));
        vp.videoView.setVideoPath(vp.videoAd.getVideoData().videoPath);
        vp.mediaContainer.addView(vp.videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        vp.mediaContainer.setVisibility(View.VISIBLE);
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

    static void startVideo(final VideoPresenter vp) {
        if (vp.videoView != null) {
            vp.videoView.start();
        }
    }

    /**
     * Plays again with its events coming to this view (a full-screen click detached them).
     */
    static void restartVideo(final VideoPresenter vp) {
        vp.videoView.setCallback(new VideoPlaybackListener(vp));
        startVideo(vp);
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

    /**
     * The inline video plays: its view is reported once per ad, and the listener is told.
     */
    static void notifyStartPlay(final VideoPresenter vp) {
        if (vp.videoAd.shouldSendVideoView(vp.videoAd.getSeekTime(), false)) {
            vp.videoAd.reportVideoView(vp.getContext());
        }
        if (vp.mediaViewListener != null) {
            vp.mediaViewListener.onStartPlay((NendAdNativeMediaView) vp);
        }
    }

    static void notifyError(final VideoPresenter vp, final int errorCode, final String errorMessage) {
        if (vp.mediaViewListener != null) {
            vp.mediaViewListener.onError(errorCode, errorMessage);
        }
    }

    /**
     * Before each frame: the controls keep covering the whole view.
     */
    static void adjustLayout(final VideoPresenter vp) {
        if (vp.controllerView.getWidth() != vp.getWidth() || vp.controllerView.getHeight() != vp.getHeight()) {
            SizeHelper.applySize(vp.getWidth(), vp.getHeight(), vp.controllerView);
        }
    }

    static void updateVideoSize(final VideoPresenter vp, final int width, final int height) {
        SizeHelper.applySize(width, height, vp.mediaContainer);
    }

    static void updateProgress(final VideoPresenter vp, final int playTime, final int totalTime) {
        vp.videoAd.reportVideoProgress(vp.getContext(), totalTime, totalTime - playTime);
    }
}
