// Stand-in for the nend SDK's NendAdNativeMediaStateListener: what a caller is told about a media view.
package net.nend.android;

public interface NendAdNativeMediaStateListener {

    void onOpenFullScreen(NendAdNativeMediaView mediaView);

    void onCloseFullScreen(NendAdNativeMediaView mediaView);

    void onStartPlay(NendAdNativeMediaView mediaView);

    void onStopPlay(NendAdNativeMediaView mediaView);

    void onCompletePlay(NendAdNativeMediaView mediaView);

    void onError(int errorCode, String errorMessage);
}
