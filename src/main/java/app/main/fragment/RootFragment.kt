/*
 * Acts as a container fragment that hosts its content as children in fragment_root_container, so
 * BaseFragment.handleBackPress can pop its child back stack. newInstance stores the first child in
 * pendingFragment, and onCreateView installs it without a back stack entry.
 */
package app.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import fr.ralrovik.tv.R

class RootFragment : BaseFragment() {
    companion object {
        fun newInstance(fragment: Fragment): RootFragment {
            val rootFragment = RootFragment()
            rootFragment.pendingFragment = fragment
            return rootFragment
        }
    }

    var pendingFragment: Fragment? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_root, container, false)

        // Show the fragment given to newInstance
        if (pendingFragment != null) {
            // pendingFragment is never cleared, so each recreation of the view installs the same
            // instance again.
            showFragment(pendingFragment!!, false)
        }
        return view
    }

    fun showFragment(fragment: Fragment, showInBackStack: Boolean) {
        // childFragmentManager throws when the fragment has no host, so calls made before attach
        // or after detach are ignored.
        if (!isAdded) {
            return
        }
        // Replace swaps out the current content with no way back. Add stacks the new fragment over
        // the old one and records a back stack entry, so a later pop removes just the top
        // fragment.
        if (!showInBackStack) {
            childFragmentManager.let {
                val transaction = it.beginTransaction()
                transaction.replace(R.id.fragment_root_container, fragment)
                transaction.commit()
            }
        } else {
            childFragmentManager.let {
                val transaction = it.beginTransaction()
                transaction.add(R.id.fragment_root_container, fragment)
                transaction.addToBackStack(null)
                transaction.commit()
            }
        }
    }
}
