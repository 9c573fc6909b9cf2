// Stand-in for the nend SDK's NendNativeVideoAdConnector: a mediation connector over a native video ad.
package net.nend.android.internal.connectors;

import android.app.Activity;

import net.nend.android.NendAdNativeMediaStateListener;

public interface NendNativeVideoAdConnector extends NendNativeAdConnector {

    void activate(int width, int height);

    void setMediaStateListener(NendAdNativeMediaStateListener listener);

    void clickVideo(Activity activity, int seekTime);

    void sendEventVideoView(Activity activity, int startTime, boolean isCompletion);

    void sendEventVideoStop(Activity activity, int stopTime, boolean isCompletion);

    void clickInformation(Activity activity);

    String getVideoPath();

    NendNativeAdConnector getFallbackAdConnector();

    int getSeekTime();

    void setSeekTime(int seekTime);
}
