/*
 * Mutable styling settings for four text roles, primary, secondary, tertiary and call to action.
 * Each role has a typeface, text size, text color and background, and there is also one main
 * background.
 */
package app.ads.style

import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable

class TemplateStyle {
    /**
     * Every field starts as null or zero until a caller assigns it.
     */
    var primaryTypeface: Typeface? = null
    var primaryTextSize = 0f
    var primaryTextColor = 0
    var primaryBackground: ColorDrawable? = null
    var secondaryTypeface: Typeface? = null
    var secondaryTextSize = 0f
    var secondaryTextColor = 0
    var secondaryBackground: ColorDrawable? = null
    var tertiaryTypeface: Typeface? = null
    var tertiaryTextSize = 0f
    var tertiaryTextColor = 0
    var tertiaryBackground: ColorDrawable? = null
    var callToActionTypeface: Typeface? = null
    var callToActionTextSize = 0f
    var callToActionTextColor = 0
    var callToActionBackground: ColorDrawable? = null
    var mainBackground: ColorDrawable? = null
}
