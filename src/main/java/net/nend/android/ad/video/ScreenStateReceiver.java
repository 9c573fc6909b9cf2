/*
 * Broadcast receiver for screen on and off: screen on starts the video and, if the window is
 * visible, invalidates the presenter to redraw it; screen off pauses the video.
 */
package net.nend.android.ad.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public class ScreenStateReceiver extends BroadcastReceiver {

    public final VideoPresenter mediaView;

    public ScreenStateReceiver(VideoPresenter mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            VideoPresenter.startVideo(mediaView);
            if (VideoPresenter.isWindowVisible(mediaView)) {
                mediaView.invalidate();
            }
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            VideoPresenter.pauseVideo(mediaView);
            // After pausing, playback is also reset, but only when the media container exists and
            // is visible.
            if (VideoPresenter.getMediaContainer(mediaView) != null && VideoPresenter.getMediaContainer(mediaView).getVisibility() == View.VISIBLE) {
                VideoPresenter.resetPlayback(mediaView);
            }
        }
    }
}
