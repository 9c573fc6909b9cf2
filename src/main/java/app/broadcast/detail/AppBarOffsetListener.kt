/*
 * Shows the capitalized title in the toolbar only while the app bar is fully collapsed, and hides
 * it at any other offset.
 */
package app.broadcast.detail

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import app.util.TextCase

class AppBarOffsetListener(private val fragment: BroadcastDetailFragment) :
        AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The offset is zero or negative, so with a scroll range of 200 only an offset of -200
        // shows the title.
        if (Math.abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
            fragment.getToolbarTitleView().visibility = View.VISIBLE
            fragment.getToolbarTitleView().text = fragment.getTitleText()?.let { TextCase.capitalizeFirst(it) }
        } else {
            fragment.getToolbarTitleView().visibility = View.GONE
        }
    }
}
