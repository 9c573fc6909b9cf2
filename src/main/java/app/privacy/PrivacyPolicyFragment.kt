package app.privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager.getDefaultSharedPreferences
import app.extensions.navigateBack
import app.ui.toolbar.TextToolbar
import com.google.android.material.appbar.AppBarLayout
import fr.ralrovik.tv.R

/**
 * Privacy policy fragment.
 */
class PrivacyPolicyFragment : Fragment() {

    companion object {
        /**
         * New instance
         * @return PrivacyPolicyFragment
         */
        fun newInstance(): PrivacyPolicyFragment {
            return PrivacyPolicyFragment()
        }
    }

    private lateinit var appBarLayout: AppBarLayout // The appBarLayout

    private lateinit var webView: WebView  // The webView


    /**
     * onDestroyView is called when the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * onCreateView is called when the view is created.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_privacy_policy, container, false)
        // Both views are bound here, before onViewCreated runs, because onViewCreated adds the
        // toolbar to appBarLayout, and a lateinit read before assignment throws.
        appBarLayout = rootView.findViewById(R.id.privacy_app_bar)
        webView = rootView.findViewById(R.id.privacy_webview)

        // The page address comes from the spotime_privacy_url setting, the string resource by
        // default, as api_url does for the TV API.
        val url = getDefaultSharedPreferences(requireContext())
            .getString("spotime_privacy_url", getString(R.string.spotime_privacy_url))

        webView.loadUrl(url!!)
        return rootView
    }

    /**
     * onViewCreated is called when the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tool bar
        val toolBar = TextToolbar(requireContext(), null)
        // Set the text
        val text = getString(R.string.settings_privacy_policy_title)
        toolBar.setCentralText(text)
        // Show the back arrow
        toolBar.setBackArrowVisible(true)
        // The toolbar is built in code and appended to the app bar each time the view is created;
        // its back arrow calls navigateBack.
        toolBar.setOnNavigationIconClick { parentFragmentManager.navigateBack() }
        appBarLayout.addView(toolBar)
    }
}
