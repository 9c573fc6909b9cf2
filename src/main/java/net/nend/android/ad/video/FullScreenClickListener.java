/*
 * Handles a click on the inline video according to the ad's click option: FullScreen opens the
 * full-screen player and LP opens the click URL. Every accepted click, including one with another
 * option, then pauses inline playback and detaches the video view's callback.
 */
package net.nend.android.ad.video;

import android.view.View;

import net.nend.android.NendAdNativeMediaView;

public class FullScreenClickListener implements View.OnClickListener {

    public final VideoPresenter mediaView;

    public FullScreenClickListener(VideoPresenter mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public void onClick(View view) {
        if (!mediaView.canHandleClick() || VideoPresenter.getVideoAd(mediaView) == null) {
            return;
        }
        switch (VideoPresenter.getVideoAd(mediaView).getVideoClickOption()) {
            case FullScreen:
                // The inline position is saved first so the result receiver can report it and seek
                // back to it when the full-screen player sends completion (result 12).
                VideoPresenter.setSavedPosition(mediaView, VideoPresenter.getVideoView(mediaView).getCurrentPosition());
                VideoPresenter.getVideoAd(mediaView).openFullScreen(VideoPresenter.getHostContext(mediaView), VideoPresenter.getResultReceiver(mediaView));
                if (VideoPresenter.getMediaViewListener(mediaView) != null) {
                    VideoPresenter.getMediaViewListener(mediaView).onOpenFullScreen((NendAdNativeMediaView) mediaView);
                }
                // The receiver passes this flag along when reporting completion and clears it on
                // result 1.
                mediaView.fullScreenMode = true;
                break;
            case LP:
                VideoPresenter.getVideoAd(mediaView).performClick(VideoPresenter.getHostContext(mediaView), VideoPresenter.getVideoAd(mediaView).getClickUrl(), false);
                break;
            default:
                break;
        }
        VideoPresenter.pauseVideo(mediaView);
        VideoPresenter.getVideoView(mediaView).setCallback(null);
    }
}
