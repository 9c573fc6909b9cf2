// Stand-in for the nend SDK's NendAdVideoView: Android's own VideoView plays the ad's video file and
// tells its Callback when the video is prepared, starts, progresses (each second), ends or fails.
package net.nend.android.internal.ui.views.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.VideoView;

public class NendAdVideoView extends VideoView {

    private static final int PROGRESS_INTERVAL_MSEC = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Callback callback;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (callback != null && isPlaying()) {
                callback.onProgress(getCurrentPosition(), getDuration());
                handler.postDelayed(this, PROGRESS_INTERVAL_MSEC);
            }
        }
    };

    public NendAdVideoView(final Context context) {
        super(context);
    }

    public void setCallback(final Callback callback) {
        this.callback = callback;
        setOnPreparedListener(player -> {
            if (this.callback != null) {
                this.callback.onPrepared();
            }
        });
        setOnCompletionListener(player -> {
            handler.removeCallbacks(progress);
            if (this.callback != null) {
                this.callback.onCompletion(getDuration(), true);
            }
        });
        setOnErrorListener((player, what, extra) -> {
            handler.removeCallbacks(progress);
            if (this.callback != null) {
                this.callback.onError(what, "playback error " + what + "/" + extra);
            }
            return true;
        });
    }

    @Override
    public void start() {
        super.start();
        if (callback != null) {
            callback.onStartPlay();
            handler.removeCallbacks(progress);
            handler.postDelayed(progress, PROGRESS_INTERVAL_MSEC);
        }
    }

    public interface Callback {

        void onPrepared();

        void onStartPlay();

        void onCompletion(int playedTime, boolean isCompletion);

        void onError(int errorCode, String errorMessage);

        void onProgress(int playTime, int totalTime);
    }
}
