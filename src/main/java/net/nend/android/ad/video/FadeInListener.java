/*
 * Animator listener for the controller fade-in: when the animation starts it makes the controller
 * view visible, so the alpha ramp from 0 to 1 can be seen.
 */
package net.nend.android.ad.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class FadeInListener extends AnimatorListenerAdapter {

    public final VideoPlaybackListener owner;

    public FadeInListener(VideoPlaybackListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        VideoPresenter.getControllerView(owner.mediaView).setVisibility(View.VISIBLE);
    }
}
