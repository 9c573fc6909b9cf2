// Stand-in for the nend SDK's full-screen video player: plays the ad's video from the given position
// and sends its results back through the caller's ResultReceiver (2 click, 12 stop, 13 error, 1 closed).
package net.nend.android.internal.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

import net.nend.android.internal.ui.views.video.NendAdVideoView;

public class FullScreenVideoActivity extends Activity {

    public static final String EXTRA_VIDEO_PATH = "videoPath";
    public static final String EXTRA_SEEK_TIME = "seekTime";
    public static final String EXTRA_CLICK_URL = "clickUrl";
    public static final String EXTRA_RESULT_RECEIVER = "resultReceiver";

    private ResultReceiver receiver;
    private NendAdVideoView videoView;
    private boolean completed;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = getIntent().getParcelableExtra(EXTRA_RESULT_RECEIVER);
        final int seekTime = getIntent().getIntExtra(EXTRA_SEEK_TIME, 0);
        videoView = new NendAdVideoView(this);
        setContentView(videoView);
        videoView.setOnPreparedListener(player -> {
            videoView.seekTo(seekTime);
            videoView.start();
        });
        videoView.setOnCompletionListener(player -> {
            completed = true;
            Bundle data = new Bundle();
            data.putBoolean("isCompletion", true);
            receiver.send(12, data);
        });
        videoView.setOnErrorListener((player, what, extra) -> {
            Bundle data = new Bundle();
            data.putInt("errorCode", what);
            data.putString("errorMessage", "playback error " + what + "/" + extra);
            receiver.send(13, data);
            finish();
            return true;
        });
        videoView.setOnClickListener(view -> {
            Bundle data = new Bundle();
            data.putString("click_url", getIntent().getStringExtra(EXTRA_CLICK_URL));
            receiver.send(2, data);
            finish();
        });
        videoView.setVideoPath(getIntent().getStringExtra(EXTRA_VIDEO_PATH));
    }

    @Override
    protected void onDestroy() {
        if (!completed) {
            Bundle data = new Bundle();
            data.putBoolean("isCompletion", false);
            receiver.send(12, data);
        }
        receiver.send(1, null);
        super.onDestroy();
    }
}
