/*
 * Click handler that forwards a click on the ad to the video ad's own click URL, once the
 * presenter accepts clicks.
 */
package net.nend.android.ad.video;

import android.view.View;

public class AdClickUrlListener implements View.OnClickListener {

    public final VideoPresenter mediaView;

    public AdClickUrlListener(VideoPresenter mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public void onClick(View view) {
        if (!mediaView.canHandleClick()) {
            return;
        }
        // The last argument is false here; clicks relayed from the full-screen player through the
        // result receiver pass true instead.
        VideoPresenter.getVideoAd(mediaView).performClick(VideoPresenter.getHostContext(mediaView), VideoPresenter.getVideoAd(mediaView).getClickUrl(), false);
    }
}
