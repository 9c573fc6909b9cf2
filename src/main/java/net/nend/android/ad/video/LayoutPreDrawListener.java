/*
 * Before each draw it has the presenter adjust its layout, and returns true so the pending draw
 * pass goes ahead.
 */
package net.nend.android.ad.video;

import android.view.ViewTreeObserver;

public class LayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final VideoPresenter mediaView;

    public LayoutPreDrawListener(VideoPresenter mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public boolean onPreDraw() {
        VideoPresenter.adjustLayout(mediaView);
        return true;
    }
}
