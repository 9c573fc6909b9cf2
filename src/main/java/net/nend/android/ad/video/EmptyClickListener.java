/*
 * Click listener whose onClick does nothing; the presenter it holds is never read here.
 */
package net.nend.android.ad.video;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {

    public final VideoPresenter mediaView;

    public EmptyClickListener(VideoPresenter mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public void onClick(View view) {
    }
}
