package app.broadcast.detail

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import g.j.d.e1.e_2

class AppBarOffsetListener(private val fragment: BroadcastDetailFragment) :
        AppBarLayout.d_2 {

    override fun a(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The title shows only when the bar is fully collapsed, meaning the offset magnitude
        // equals the total scroll range. A null title text gives null.
        if (Math.abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
            fragment.getToolbarTitleView().visibility = View.VISIBLE
            fragment.getToolbarTitleView().text = fragment.getTitleText()?.let { e_2.d(it) }
        } else {
            fragment.getToolbarTitleView().visibility = View.GONE
        }
    }
}
