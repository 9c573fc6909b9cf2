/*
 * Turns result codes sent by full-screen video playback into actions on a NativeVideoConnector,
 * running on the handler given at construction. Each code selects one action: a click, a close, a
 * media view refresh, a progress report, a stop report or an error notice. The receiver reads and
 * writes the connector's public mediaView, mediaStateListener and clickedInFullScreen fields.
 * Those fields carry the state between clickVideo and later results.
 */
package net.nend.android.ad.video;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * {@link ResultReceiver} which forwards full screen video results to {@link NativeVideoConnector}.
 */
public class VideoResultReceiver extends ResultReceiver {

    private final NativeVideoConnector videoAd;

    /**
     * VideoResultReceiver constructor
     *
     * @param videoAd  connector which handles the results
     * @param handler  handler
     */
    public VideoResultReceiver(final NativeVideoConnector videoAd, final Handler handler) {
        super(handler);
        this.videoAd = videoAd;
    }

    @Override
    public void onReceiveResult(final int resultCode, final Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        if (videoAd.getVideoData() == null
                && resultCode != 1
                && resultCode != 13) {
            // Without video data only the close (1) and error (13) results are handled
            return;
        }
        // Codes without a case are ignored.
        switch (resultCode) {
            case 3:
                // Code 3 uses the connector's own click URL and passes true, where the connector's
                // own clicks pass false.
                videoAd.performClick(videoAd.getContextReference().get(), videoAd.getClickUrl(), true);
                videoAd.clickedInFullScreen = true;
                break;
            case 2:
                // Code 2 takes its URL from the bundle. Bundle.getString returns null if the key
                // is absent.
                String clickUrl = resultData.getString("click_url");
                videoAd.performClick(videoAd.getContextReference().get(), clickUrl, true);
                videoAd.clickedInFullScreen = true;
                break;
            case 1:
                // The flag is cleared before the listener runs, so the listener sees the view
                // already out of full-screen mode.
                videoAd.mediaView.fullScreenMode = false;
                if (videoAd.mediaStateListener != null) {
                    videoAd.mediaStateListener.onCloseFullScreen(videoAd.mediaView);
                }
                break;
            case 10:
                // Code 10 reuses the minimum size that activate stored on the media view.
                videoAd.updateMediaView(videoAd.mediaView.getMinimumWidth(),
                        videoAd.mediaView.getMinimumHeight(),
                        videoAd.mediaView,
                        videoAd.mediaStateListener);
                break;
            case 11: {
                // Bundle.getInt returns 0 for an absent key.
                int totalMs = resultData.getInt("totalMsec");
                int remainingMs = resultData.getInt("remainingMsec");
                videoAd.reportVideoProgress(videoAd.getContextReference().get(), totalMs, remainingMs);
                break;
            }
            case 12: {
                boolean isCompletion = resultData.getBoolean("isCompletion");
                // The current fullScreenMode is passed along. It is already false if a code-1
                // close arrived first.
                videoAd.reportFullScreenVideoStop(videoAd.getContextReference().get(),
                        videoAd.getSeekTime(),
                        isCompletion,
                        videoAd.mediaView,
                        videoAd.mediaStateListener,
                        videoAd.mediaView.fullScreenMode);
                // A stop with isCompletion false and no earlier full-screen click keeps the stored
                // seek time. A completion or a click resets both the flag and the seek time to 0.
                if (isCompletion || videoAd.clickedInFullScreen) {
                    videoAd.clickedInFullScreen = false;
                    videoAd.setSeekTime(0);
                }
                break;
            }
            case 13:
                // An absent errorCode reads as 0, and an absent errorMessage reads as null.
                int errorCode = resultData.getInt("errorCode");
                String errorMessage = resultData.getString("errorMessage");
                videoAd.notifyVideoError(errorCode, errorMessage, videoAd.mediaStateListener);
                break;
        }
    }
}
