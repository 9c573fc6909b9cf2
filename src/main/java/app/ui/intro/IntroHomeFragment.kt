/*
 * Shows a static intro page whose layout is not attached to the container, since the fragment
 * manager adds the view itself, and newInstance passes no arguments.
 */
package app.ui.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import fr.ralrovik.tv.R

class IntroHomeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_intro_home, container, false)
    }

    companion object {
        fun newInstance(): IntroHomeFragment {
            return IntroHomeFragment()
        }
    }
}
