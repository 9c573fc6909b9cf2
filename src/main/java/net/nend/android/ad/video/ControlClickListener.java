/*
 * Click handler for the playback control: when clicks are allowed, it resets the presenter's
 * playback state first and then restarts the video.
 */
package net.nend.android.ad.video;

import android.view.View;

public class ControlClickListener implements View.OnClickListener {

    public final VideoPresenter mediaView;

    public ControlClickListener(VideoPresenter mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public void onClick(View view) {
        if (!mediaView.canHandleClick()) {
            return;
        }
        VideoPresenter.resetPlayback(mediaView);
        VideoPresenter.restartVideo(mediaView);
    }
}
