// Stand-in for the nend SDK's NativeAdConnector: a connector over a plain native ad (the fallback of
// a video ad without video); a click opens the ad's click URL.
package net.nend.android.ad.nativead.connector;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import net.nend.android.ad.AdInfo;
import net.nend.android.internal.connectors.NendNativeAdConnector;

public class NativeAdConnector implements NendNativeAdConnector {

    private final AdInfo ad;

    public NativeAdConnector(final AdInfo ad) {
        this.ad = ad;
    }

    @Override
    public String getClickUrl() {
        return ad.getClickUrl();
    }

    @Override
    public void clickAd(final Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getClickUrl())));
    }
}
