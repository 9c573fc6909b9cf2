package net.nend.android.ad.video;

import android.view.View;

public class AdClickListener implements View.OnClickListener {

    public final VideoPresenter mediaView;

    public AdClickListener(VideoPresenter mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public void onClick(View view) {
        // Unlike the URL and control listeners, this does not check canHandleClick first.
        VideoPresenter.getVideoAd(mediaView).performInformationClick(VideoPresenter.getHostContext(mediaView));
    }
}
