/*
 * Read-only view of one ad: its code, creative text, image and icon URLs, advertiser, video flag,
 * click action type and URL, duration and height.
 */
package net.nend.android.ad;

public interface AdInfo {

    int getCode();

    String getImageUrl();

    String getTitleText();

    String getDescription();

    String getIconUrl();

    String getAdvertiser();

    boolean isVideo();

    AdType getClickType();

    String getClickUrl();

    int getDuration();

    int getHeight();

    /**
     * 広告クリック時のアクションタイプです。
     */
    enum AdType {

        NONE,

        ADVIEW,

        WEBVIEW,

        APPTARGETING,

        DYNAMICRETARGETING

    }
}
