// Stand-in for the nend SDK's NendAdNativeVideo: a loaded native video ad. Its work is NativeAdBase's
// (NativeVideoConnector casts one to the other); the caller makes it from an ad's data.
package net.nend.android;

import android.content.Context;

import net.nend.android.ad.video.NativeAdBase;

import java.lang.ref.WeakReference;

public class NendAdNativeVideo extends NativeAdBase {

    public NendAdNativeVideo(final Context context, final Builder builder) {
        super(builder);
        setContextReference(new WeakReference<>(context));
    }

    public boolean hasVideo() {
        return getVideoData() != null;
    }
}
