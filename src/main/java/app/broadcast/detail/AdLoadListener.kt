/*
 * When a native ad arrives, styles the fragment's template view, binds the ad to it and shows it,
 * while hiding the placeholder.
 */
package app.broadcast.detail

import android.view.View
import app.ads.style.TemplateStyle
import fr.ralrovik.ads.nativead.template.TemplateView
import com.google.android.gms.ads.formats.UnifiedNativeAd

class AdLoadListener(private val fragment: BroadcastDetailFragment) : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    override fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd) {
        fragment.getAdNativeView().setStyles(TemplateStyle())
        fragment.getAdNativeView().setNativeAd(unifiedNativeAd)
        fragment.getAdNativeView().visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the placeholder's space in the layout.
        fragment.adNativePlaceHolder.visibility = View.INVISIBLE
    }
}
