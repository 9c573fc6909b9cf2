package app.ui

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentTabAdapter(manager: FragmentManager) :
    FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var fragments: List<Fragment> = ArrayList()

    fun setFragments(fragments: List<Fragment>) {
        // Keeps its own copy, so later changes to the caller's list cannot change the count the
        // pager already read.
        this.fragments = fragments.toList()
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    // The fragment the pager shows at each position: the manager may hand back one it already
    // holds (restored, or added by an earlier adapter) instead of the list's.
    private val shownFragments = SparseArray<Fragment>()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        shownFragments.put(position, fragment)
        return fragment
    }

    fun getFragment(position: Int): Fragment {
        return shownFragments[position] ?: fragments[position]
    }

}
