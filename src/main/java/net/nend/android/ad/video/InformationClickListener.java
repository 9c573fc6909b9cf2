/*
 * Click handler for the information button; unlike the other click handlers it skips
 * canHandleClick and passes the host context to the ad's performInformationClick.
 */
package net.nend.android.ad.video;

import android.view.View;

public class InformationClickListener implements View.OnClickListener {

    public final VideoPresenter mediaView;

    public InformationClickListener(VideoPresenter mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public void onClick(View view) {
        VideoPresenter.getVideoAd(mediaView).performInformationClick(VideoPresenter.getHostContext(mediaView));
    }
}
