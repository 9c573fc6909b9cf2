// Stand-in for the nend SDK's NendAdNativeMediaView: the public media view. Its work is
// VideoPresenter's (the receivers cast a VideoPresenter to it).
package net.nend.android;

import android.content.Context;

import net.nend.android.ad.video.VideoPresenter;

public class NendAdNativeMediaView extends VideoPresenter {

    public NendAdNativeMediaView(final Context context) {
        super(context);
    }
}
