package app.broadcast.detail

import android.view.View
import app.ads.style.ButtonStyle
import fr.ralrovik.ads.nativead.template.TemplateView
import g.g.b.c.a.o.k_2

class AdLoadListener(private val fragment: BroadcastDetailFragment) : k_2.b_2 {

    /**
     * The style and the ad are set before the view is shown. The placeholder goes INVISIBLE, so it
     * keeps its space.
     */
    override fun a(unifiedNativeAd: k_2) {
        val buttonStyle = ButtonStyle()
        fragment.getAdNativeView().setStyles(buttonStyle)
        fragment.getAdNativeView().setNativeAd(unifiedNativeAd)
        fragment.getAdNativeView().visibility = View.VISIBLE
        fragment.adNativePlaceHolder.visibility = View.INVISIBLE
    }
}
