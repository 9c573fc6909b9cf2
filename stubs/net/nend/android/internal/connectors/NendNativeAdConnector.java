// Stand-in for the nend SDK's NendNativeAdConnector: a mediation connector over a native ad.
package net.nend.android.internal.connectors;

import android.app.Activity;

public interface NendNativeAdConnector {

    String getClickUrl();

    void clickAd(Activity activity);
}
