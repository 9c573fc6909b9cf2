// Stand-in for the nend SDK's NendAdVideoView: Android's own VideoView plays the ad's video file.
package net.nend.android.internal.ui.views.video;

import android.content.Context;
import android.widget.VideoView;

public class NendAdVideoView extends VideoView {

    public NendAdVideoView(final Context context) {
        super(context);
    }
}
