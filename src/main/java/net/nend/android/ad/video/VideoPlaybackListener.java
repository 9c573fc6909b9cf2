/*
 * Receives the inline video view's callbacks and forwards them to the presenter: preparation seeks
 * and starts, the first play sizes the view and fades in the controller, and completion, errors
 * and progress are reported on.
 */
package net.nend.android.ad.video;

import android.animation.ObjectAnimator;
import android.view.View;

import net.nend.android.ad.layout.helper.SizeHelper;
import net.nend.android.ad.util.Logger;
import net.nend.android.internal.ui.views.video.NendAdVideoView;

public class VideoPlaybackListener implements NendAdVideoView.Callback {

    public final VideoPresenter mediaView;

    public VideoPlaybackListener(VideoPresenter mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public void onPrepared() {
        // seek to the seek time held by the ad
        VideoPresenter.seekTo(mediaView, VideoPresenter.getVideoAd(mediaView).getSeekTime());
        VideoPresenter.startVideo(mediaView);
    }

    @Override
    public void onStartPlay() {
        VideoPresenter.updateVideoSize(mediaView, VideoPresenter.getVideoView(mediaView).getWidth(), VideoPresenter.getVideoView(mediaView).getHeight());
        // fade in the controller view if it is not shown yet
        if (VideoPresenter.getControllerView(mediaView).getVisibility() != View.VISIBLE) {
            // The controller is sized to the presenter's full width and height, then faded in over
            // one second; it is not yet visible here, so FadeInListener makes it visible as the
            // animation starts.
            SizeHelper.applySize(mediaView.getWidth(), mediaView.getHeight(), VideoPresenter.getControllerView(mediaView));
            ObjectAnimator animator = ObjectAnimator.ofFloat(VideoPresenter.getControllerView(mediaView), "alpha", 0, 1);
            animator.setDuration(1000);
            animator.setStartDelay(0);
            animator.addListener(new FadeInListener(this));
            animator.start();
        }
        VideoPresenter.notifyStartPlay(mediaView);
    }

    @Override
    public void onCompletion(int playedTime, boolean isCompletion) {
        // Inline completion always passes false as the full-screen flag, unlike the receiver's
        // result 12.
        VideoPresenter.notifyCompletion(mediaView, playedTime, isCompletion, VideoPresenter.getMediaViewListener(mediaView), false);
        Logger.debug("onCompletion isWindowVisible: " + VideoPresenter.isWindowVisible(mediaView));
        // Only a finished video in a visible window rewinds the stored seek time to 0 and pauses;
        // an interrupted play, or one in a hidden window, leaves both untouched.
        if (VideoPresenter.isWindowVisible(mediaView) && isCompletion) {
            VideoPresenter.setSeekTime(mediaView, 0);
            VideoPresenter.pauseVideo(mediaView);
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        VideoPresenter.notifyError(mediaView, errorCode, errorMessage);
    }

    @Override
    public void onProgress(int playTime, int totalTime) {
        // The inline playing time is kept on the presenter; playback resets it.
        VideoPresenter.setPlayingTime(mediaView, playTime);
        VideoPresenter.updateProgress(mediaView, playTime, totalTime);
    }
}
