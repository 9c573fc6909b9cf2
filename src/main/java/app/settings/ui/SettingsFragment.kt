/*
 * Shows the settings screen as a list built from the settings view model, and acts as the listener
 * that rows, tags and dialogs call back into. The adapter and network manager are lateinit and set
 * only in onViewCreated, so that setup must run before any observer or listener touches them.
 * Toggles store the TV-show flag, and clicks open screens on the host activity. Tag and dialog
 * actions change bouquet subscriptions in the view model, then refresh adapter position 4.
 */
package app.settings.ui

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ListView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.delegate.DisplayableItem
import app.adapter.holder.BaseListFragment
import app.analytics.settings.SettingsLogger
import app.bouquet.SettingsViewModel
import app.prefs.PreferenceStore
import app.ui.decor.SpacingItemDecoration
import app.ui.toolbar.TextToolbar
import app.util.NetworkManager
import com.google.android.material.snackbar.Snackbar
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.content.BouquetContent
import fr.ralrovik.tv.data.view.SettingsItem
import fr.ralrovik.tv.data.view.SwitchTvShow
import fr.ralrovik.tv.ui.main.MainActivity
import javax.inject.Inject

class SettingsFragment : BaseListFragment(), SettingsListener {

    companion object {
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var settingsAnalyticsLogger: SettingsLogger
    @Inject
    lateinit var preferenceUtil: PreferenceStore
    @Inject
    lateinit var switchTvShow: SwitchTvShow

    /**
     * Built lazily by the injected factory, so injection must finish before the first access.
     */
    val settingsViewModel: SettingsViewModel by viewModels { viewModelFactory }
    /**
     * Read directly by the observers and click listeners, so it must be assigned before they run.
     */
    lateinit var settingsAdapter: SettingsDelegateAdapter
    private lateinit var toolBarTextView: TextToolbar
    private lateinit var networkManager: NetworkManager

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun isIndexBarVisible(): Boolean {
        return false
    }

    override fun isAdEnabled(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // With no attached activity, all setup is skipped and the lateinit fields stay unset.
        activity?.let {
            networkManager = NetworkManager(requireContext())
            networkManager.observe(viewLifecycleOwner, ConnectionObserver(this))
            settingsAdapter = SettingsDelegateAdapter(this, networkManager)
            recyclerView.itemAnimator = null
            recyclerView.adapter = settingsAdapter
            // Touches are not split across children, so two rows cannot be pressed at the same
            // time.
            recyclerView.setMotionEventSplittingEnabled(false)
            recyclerView.addItemDecoration(SpacingItemDecoration(requireContext(), R.dimen.item_grid_settings_offset))
            // The spacing dimension also pads the top and bottom, and with clipping off, rows
            // scroll through that padding.
            val offset = requireContext().resources.getDimensionPixelSize(R.dimen.item_grid_settings_offset)
            recyclerView.setPadding(0, offset, 0, offset)
            recyclerView.clipToPadding = false
            toolBarTextView = TextToolbar(requireContext(), null)
            toolBarTextView.setCentralText(getString(R.string.title_settings))
            toolBarTextView.setBackArrowVisible(false)
            toolbarContent.addView(toolBarTextView)
            settingsViewModel.loadBouquets()
            // The observer is bound to the fragment's own lifecycle, not viewLifecycleOwner, and
            // removes itself once a result has been built.
            settingsViewModel.getBouquetsResult().observe(this, BouquetListObserver(this))
        }
    }

    override fun onItemToggled(settingsItem: SettingsItem, value: Boolean) {
        // Rows are matched by their displayed title against string resources, so only a title that
        // equals the resource text takes a branch.
        when (settingsItem.title) {
            getString(R.string.settings_tv_show) -> {
                settingsAnalyticsLogger.logTvShowDisplayed(value)
                switchTvShow.value = value
                // The flag is kept in the shared switchTvShow, which is read when bouquets are
                // rebuilt, and persisted under display_tv_show.
                preferenceUtil.setBoolean(requireContext(), "display_tv_show", value)
            }
        }
    }

    /**
     * Each branch casts the host to MainActivity, which throws for any other host, and only
     * contact us logs no event.
     */
    override fun onItemClicked(settingsItem: SettingsItem) {
        when (settingsItem.title) {
            getString(R.string.settings_my_channels) -> {
                (activity as MainActivity).showMyChannels()
                settingsAnalyticsLogger.forwardEvent("settings_my_channels", null)
            }
            getString(R.string.settings_my_sports) -> {
                (activity as MainActivity).showMySports()
                settingsAnalyticsLogger.forwardEvent("settings_my_sports", null)
            }
            getString(R.string.settings_my_reminders_title) -> {
                (activity as MainActivity).showMyReminders()
                settingsAnalyticsLogger.forwardEvent("settings_reminders", null)
            }
            getString(R.string.settings_privacy_policy_title) -> {
                (activity as MainActivity).showPrivacyPolicy()
                settingsAnalyticsLogger.forwardEvent("settings_privacy_policy", null)
            }
            getString(R.string.settings_contact_us_title) -> {
                (activity as MainActivity).showContactUs()
            }
        }
    }

    override fun onSpinnerItemSelected(view: View?, displayableItems: List<DisplayableItem>, position: Int) {
        // The position goes to the view model as given, and the list is not redrawn here.
        settingsViewModel.chooseDisplayedBouquet(displayableItems, position)
        settingsAnalyticsLogger.forwardEvent("settings_bouquet_selected", null)
    }

    /**
     * Both checks can pass on one call, but PlusTagClickListener passes null content, so it only
     * reaches the first check.
     */
    override fun onTagClicked(view: View?, content: DisplayableItem?, item: SettingsItem?) {
        if (view?.id == R.id.settings_item_plus_tag) {
            // A null connection state counts as offline, and the add-subscription event is logged
            // either way.
            if (networkManager.value ?: false) {
                // When the item has no values, nothing opens and no snackbar is shown.
                item?.values?.let { items ->
                    val customDialog = Dialog(requireContext())
                    customDialog.setContentView(R.layout.dialog_settings_item)
                    val listView = customDialog.findViewById<ListView>(R.id.dialog_settings_lv)
                    listView.adapter = BouquetSpinnerAdapter(requireContext(), items)
                    val submitButton = customDialog.findViewById<Button>(R.id.dialog_submit_btn)
                    // The submit listener gets the same list the dialog shows, plus the dialog so
                    // it can dismiss it after saving.
                    submitButton.setOnClickListener(SubscriptionSubmitListener(this, items, customDialog))
                    customDialog.show()
                }
            } else {
                Snackbar.make(view, getString(R.string.no_network_available), Snackbar.LENGTH_LONG).show()
            }
            settingsAnalyticsLogger.forwardEvent("settings_add_subscription", null)
        }
        if (content is BouquetContent) {
            settingsAnalyticsLogger.forwardEvent("settings_remove_subscription", null)
            // The tapped bouquet goes to selectBouquet, and position 4 is redrawn afterwards.
            settingsViewModel.selectBouquet(content)
            settingsAdapter.notifyItemChanged(4)
        }
    }

}
