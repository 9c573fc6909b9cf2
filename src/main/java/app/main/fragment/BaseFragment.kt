/*
 * Walks a FragmentManager's fragments depth first. For each visible BaseFragment it tries the
 * children first, then pops that fragment's own child back stack. It returns true as soon as one
 * level consumes the press and false when none can.
 */
package app.main.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

abstract class BaseFragment : Fragment() {

    companion object {
        // Lets the visible child fragments consume the back press first, then pops their back stack.
        fun handleBackPress(fm: FragmentManager): Boolean =
            fm.fragments.any { fragment ->
                val isVisible = fragment != null && fragment.isAdded && !fragment.isHidden && (fragment.view?.let {
                    // A fragment counts as visible only if its view is attached to a window and
                    // VISIBLE; a fragment without a view never qualifies.
                    it.windowToken != null && it.visibility == View.VISIBLE
                }
                    ?: false)

                if (isVisible && fragment is BaseFragment) {
                    val consumed =
                        handleBackPress(fragment.childFragmentManager) || ((fragment.isResumed)
                            .let { resumed -> resumed && fragment.childFragmentManager.backStackEntryCount > 0 }
                            .also {
                                if (it) fragment.childFragmentManager.popBackStackImmediate()
                            })

                    // Stopping at the first consumer means at most one back stack entry is popped
                    // per press.
                    if (consumed) return@any true
                }

                false
            }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
