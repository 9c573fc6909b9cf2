/*
 * The constructor inflates the layout into this view once and keeps its five views. setStyles
 * changes only typeface, size, colour and background, and setNativeAd changes only text and
 * visibility, so the two calls do not overwrite each other in either order. The ad is kept only so
 * destroy can release it.
 */
package fr.ralrovik.ads.nativead.template

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.ads.style.TemplateStyle
import com.google.android.gms.ads.formats.UnifiedNativeAd
import fr.ralrovik.tv.R

/**
 * Native ad view: shows an ad's headline (primary), advertiser (secondary), body (tertiary) and
 * call to action in the template_native_ad layout; a text the ad lacks is hidden.
 */
class TemplateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        FrameLayout(context, attrs) {

    /**
     * Holds the bound ad between setNativeAd and destroy. It is null before the first bind and
     * after destroy.
     */
    private var nativeAd: UnifiedNativeAd? = null
    private val backgroundView: View
    private val primaryView: TextView
    private val secondaryView: TextView
    private val tertiaryView: TextView
    private val callToActionView: TextView

    init {
        // With attachToRoot true, the inflated views become children of this FrameLayout, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.template_native_ad, this, true)
        backgroundView = findViewById(R.id.background)
        primaryView = findViewById(R.id.primary)
        secondaryView = findViewById(R.id.secondary)
        // The tertiary text is the view with id body.
        tertiaryView = findViewById(R.id.body)
        callToActionView = findViewById(R.id.cta)
    }

    /**
     * Unset values (null, or a zero size or colour) keep the layout's own.
     */
    fun setStyles(styles: TemplateStyle) {
        applyStyle(primaryView, styles.primaryTypeface, styles.primaryTextSize, styles.primaryTextColor, styles.primaryBackground)
        applyStyle(secondaryView, styles.secondaryTypeface, styles.secondaryTextSize, styles.secondaryTextColor, styles.secondaryBackground)
        applyStyle(tertiaryView, styles.tertiaryTypeface, styles.tertiaryTextSize, styles.tertiaryTextColor, styles.tertiaryBackground)
        applyStyle(callToActionView, styles.callToActionTypeface, styles.callToActionTextSize, styles.callToActionTextColor, styles.callToActionBackground)
        styles.mainBackground?.let { backgroundView.background = it }
    }

    fun setNativeAd(nativeAd: UnifiedNativeAd) {
        this.nativeAd = nativeAd
        showText(primaryView, nativeAd.headline)
        showText(secondaryView, nativeAd.advertiser)
        showText(tertiaryView, nativeAd.body)
        showText(callToActionView, nativeAd.callToAction)
    }

    fun destroy() {
        // A second call finds null and does nothing.
        nativeAd?.destroy()
        nativeAd = null
    }

    private fun applyStyle(view: TextView, typeface: Typeface?, size: Float, color: Int, background: ColorDrawable?) {
        typeface?.let { view.typeface = it }
        // TextView's textSize setter takes scaled pixels. A size of 0 or below leaves the layout's
        // size.
        if (size > 0f) view.textSize = size
        if (color != 0) view.setTextColor(color)
        background?.let { view.background = it }
    }

    private fun showText(view: TextView, text: String?) {
        // The text is set even when empty, so a null value clears text left by an earlier ad.
        view.text = text
        // Example: null or "" hides the view with GONE, so it takes no space. A text of only
        // spaces is not empty and stays VISIBLE.
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
