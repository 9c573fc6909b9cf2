package net.nend.android.ad.video;

/**
 * The inline player's controls; they hand the player back through {@link ReleaseCallback}.
 */
public interface VideoController {

    interface ReleaseCallback {

        void onRelease();
    }
}
