/*
 * Release callback from the video controller: it pauses playback, releases the player, and only
 * then sets the presenter's player to null.
 */
package net.nend.android.ad.video;

public class PlaybackCallback implements VideoController.ReleaseCallback {

    public final VideoPresenter mediaView;

    public PlaybackCallback(VideoPresenter mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public void onRelease() {
        VideoPresenter.pauseVideo(mediaView);
        VideoPresenter.releasePlayer(mediaView);
        VideoPresenter.setPlayer(mediaView, null);
    }
}
