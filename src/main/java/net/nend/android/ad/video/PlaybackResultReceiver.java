/*
 * Applies numbered results to the presenter on the handler passed in; codes other than the seven
 * handled do nothing. The presenter's fullScreenMode and clickedInFullScreen flags carry state
 * from clicks and full-screen opening into later results such as completion.
 */
package net.nend.android.ad.video;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;

import net.nend.android.NendAdNativeMediaView;

public class PlaybackResultReceiver extends ResultReceiver {

    public final VideoPresenter mediaView;

    public PlaybackResultReceiver(VideoPresenter mediaView, Handler handler) {
        super(handler);
        this.mediaView = mediaView;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);

        // Without a video ad only close (1) and error (13) proceed; a click result 3, for example,
        // returns here instead of calling performClick on a null ad.
        if (VideoPresenter.getVideoAd(mediaView) == null && resultCode != 1 && resultCode != 13) {
            return;
        }

        switch (resultCode) {
            case 1: // フルスクリーン終了
                mediaView.fullScreenMode = false;

                // A view is prepared again only if none exists and an ad is still set.
                if (VideoPresenter.getVideoView(mediaView) == null && VideoPresenter.getVideoAd(mediaView) != null) {
                    VideoPresenter.prepareVideoView(mediaView);
                }

                if (VideoPresenter.getMediaViewListener(mediaView) != null) {
                    VideoPresenter.getMediaViewListener(mediaView).onCloseFullScreen((NendAdNativeMediaView) mediaView);
                }
                break;
            case 12: // 再生完了
                boolean isCompletion = resultData.getBoolean("isCompletion");

                VideoPresenter.notifyCompletion(mediaView, VideoPresenter.getSavedPosition(mediaView), isCompletion, VideoPresenter.getMediaViewListener(mediaView), mediaView.fullScreenMode);
                // A finished video, or any completion after a click made in full screen, clears
                // the click flag and resets playback; otherwise it seeks to the saved position.
                if (isCompletion || mediaView.clickedInFullScreen) {
                    mediaView.clickedInFullScreen = false;
                    VideoPresenter.resetPlayback(mediaView);
                } else {
                    VideoPresenter.seekTo(mediaView, VideoPresenter.getSavedPosition(mediaView));
                }
                break;
            case 13: // エラー
                // Errors fall back in order: with a video view it handles the error and pauses;
                // with only an ad it prepares a new view; with neither it reports errorCode and
                // errorMessage through notifyError.
                if (VideoPresenter.getVideoView(mediaView) != null) {
                    VideoPresenter.handlePlaybackError(mediaView);
                    VideoPresenter.pauseVideo(mediaView);
                } else if (VideoPresenter.getVideoAd(mediaView) != null) {
                    VideoPresenter.prepareVideoView(mediaView);
                } else {
                    VideoPresenter.notifyError(mediaView, resultData.getInt("errorCode"), resultData.getString("errorMessage"));
                }
                break;
            case 3: // 動画広告をクリック
                VideoPresenter.getVideoAd(mediaView).performClick(VideoPresenter.getHostContext(mediaView), VideoPresenter.getVideoAd(mediaView).getClickUrl(), true);
                // Marking the click makes the next completion result (12) reset playback instead
                // of seeking back.
                mediaView.clickedInFullScreen = true;
                break;
            case 2: // 動画広告をクリック(URL指定)
                VideoPresenter.getVideoAd(mediaView).performClick(VideoPresenter.getHostContext(mediaView), resultData.getString("click_url"), true);
                mediaView.clickedInFullScreen = true;
                break;
            case 10: // サイズ更新
                // The size comes from the video view when present, else from the presenter view
                // itself.
                View sizedView = VideoPresenter.getVideoView(mediaView) != null ? VideoPresenter.getVideoView(mediaView) : mediaView;
                VideoPresenter.updateVideoSize(mediaView, sizedView.getWidth(), sizedView.getHeight());
                break;
            case 11: // 再生進捗
                // The full-screen player's own total and remaining time; its playing time is their difference.
                VideoPresenter.updateProgress(mediaView, resultData.getInt("totalMsec") - resultData.getInt("remainingMsec"), resultData.getInt("totalMsec"));
                break;
            default:
                break;
        }
    }
}
