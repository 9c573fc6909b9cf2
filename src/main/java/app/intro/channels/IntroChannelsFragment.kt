/*
 * Shows the intro's channel setup screen: a RecyclerView of settings rows built from bouquets
 * loaded through SettingsViewModel, with a spinner while loading and a no-data label when nothing
 * comes back. onCreateView only binds the three views, and onActivityCreated then builds the
 * NetworkManager and adapter, starts the fetch and routes its result or failure through
 * updateSettingsList. Row taps arrive through the SettingsListener callbacks, which either select
 * a bouquet or open a checklist dialog whose dismissal sends the bouquets back to the view model.
 * settingsAdapter and networkManager are set only in onActivityCreated, so callbacks that reach
 * them earlier throw.
 */
package app.intro.channels

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.delegate.DisplayableItem
import app.settings.ui.BouquetSpinnerAdapter
import app.settings.ui.SettingsDelegateAdapter
import app.settings.ui.SettingsListener
import app.ui.decor.SpacingItemDecoration
import app.util.NetworkManager
import com.google.android.material.snackbar.Snackbar
import dagger.android.support.DaggerFragment
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.content.BouquetContent
import fr.ralrovik.tv.data.view.SettingsItem
import fr.ralrovik.tv.viewmodel.SettingsViewModel

class IntroChannelsFragment : DaggerFragment(), SettingsListener {

    /**
     * Read lazily by the viewModels delegate on the first access to settingsViewModel, so it must
     * be assigned before that access.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val settingsViewModel: SettingsViewModel by viewModels { viewModelFactory }
    private lateinit var settingsAdapter: SettingsDelegateAdapter

    private lateinit var networkManager: NetworkManager

    private lateinit var recyclerView: RecyclerView
    private lateinit var noData: TextView
    private lateinit var progress: ProgressBar

    companion object {
        fun newInstance(): IntroChannelsFragment {
            return IntroChannelsFragment()
        }

        /**
         * Static and given the fragment explicitly, so the fetch callbacks pass this. The spinner
         * is always hidden. An empty list shows the no-data label only while the fragment is
         * added; otherwise the adapter's items are replaced and every row is rebound. On fetch
         * failure the list is empty, so the recycler goes invisible and the label appears.
         */
        private fun updateSettingsList(
            fragment: IntroChannelsFragment,
            displayableItems: List<DisplayableItem>
        ) {
            fragment.progress.visibility = View.GONE

            when {
                displayableItems.isEmpty() -> when {
                    fragment.isAdded -> {
                        fragment.recyclerView.visibility = View.INVISIBLE
                        fragment.noData.visibility = View.VISIBLE
                    }
                }

                else -> {
                    fragment.settingsAdapter.items = displayableItems
                    fragment.settingsAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_intro_channels, container, false)

        recyclerView = rootView.findViewById(R.id.fragment_intro_channels_recycler_view)
        noData = rootView.findViewById(R.id.fragment_intro_channels_no_data)
        progress = rootView.findViewById(R.id.fragment_intro_progress_circular)

        return rootView
    }

    override fun onItemClicked(settingsItem: SettingsItem) {
        // Matching is by title text, so only a row whose title equals this string resource in the
        // current locale opens the dialog.
        if (settingsItem.title == getString(R.string.settings_my_subscription_title)) {
            showBouquetsDialog(settingsItem.values)
        }
    }

    override fun onItemToggled(settingsItem: SettingsItem, isToggled: Boolean) {
    }

    override fun onTagClicked(view: View?, item: DisplayableItem?, settingsItem: SettingsItem?) {
        if (view != null && view.id == R.id.settings_item_plus_tag) {
            when {
                // A null network value, before any has been set, counts as offline and shows the
                // snackbar instead of the dialog.
                networkManager.value ?: false -> {
                    settingsItem?.values?.let { showBouquetsDialog(it) }
                }
                else -> Snackbar.make(view, getString(R.string.no_network_available), Snackbar.LENGTH_LONG).show()
            }
        }

        // Runs independently of the tag check above, so one tap can both open the dialog and
        // select a bouquet.
        when (item) {
            is BouquetContent -> {
                settingsViewModel.selectBouquet(item)
                settingsAdapter.notifyItemChanged(1)
            }
        }
    }

    override fun onSpinnerItemSelected(parent: View?, displayableItems: List<DisplayableItem>, position: Int) {
        settingsViewModel.chooseDisplayedBouquet(displayableItems, position)
    }

    /**
     * The submit button only dismisses; all saving happens in the dismiss listener below.
     */
    private fun showBouquetsDialog(itemList: List<DisplayableItem>) {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_settings_item)
        val dialogSettings = dialog.findViewById<ListView>(R.id.dialog_settings_lv)
        dialogSettings.adapter = BouquetSpinnerAdapter(requireContext(), itemList)
        val submitBtn = dialog.findViewById<Button>(R.id.dialog_submit_btn)
        submitBtn.setOnClickListener {
            dialog.dismiss()
        }
        // Fires on every dismissal, including back press or outside tap, so those also send the
        // list. Non-bouquet items are dropped: three BouquetContent plus one other item sends
        // three.
        dialog.setOnDismissListener {
            val list = mutableListOf<BouquetContent>()
            for (item in itemList) {
                when (item) {
                    is BouquetContent -> {
                        list.add(item)
                    }
                }
            }
            settingsViewModel.updateBouquetList(list)
            settingsAdapter.notifyItemChanged(1)
        }
        dialog.show()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        when {
            activity != null -> {
                networkManager = NetworkManager(requireContext())
                // Each connectivity change rebinds every row against the new state.
                networkManager.observe(viewLifecycleOwner, Observer {
                    settingsAdapter.notifyDataSetChanged()
                })

                val layoutManager = LinearLayoutManager(requireContext())
                val itemAnimator = DefaultItemAnimator()
                recyclerView.layoutManager = layoutManager
                // Without change animations, notifyItemChanged rebinds a row in place instead of
                // cross-fading it.
                itemAnimator.supportsChangeAnimations = false
                recyclerView.itemAnimator = itemAnimator
                recyclerView.setHasFixedSize(true)

                // The adapter gets its own NetworkManager instance, separate from the field
                // observed above and read in onTagClicked.
                val networkManager = NetworkManager(requireContext())
                settingsAdapter = SettingsDelegateAdapter(listener = this, networkManager = networkManager)

                recyclerView.adapter = settingsAdapter
                recyclerView.isMotionEventSplittingEnabled = false
                recyclerView.addItemDecoration(
                    SpacingItemDecoration(
                        requireContext(),
                        R.dimen.item_grid_offset
                    )
                )

                progress.visibility = View.VISIBLE

                // Reordering runs only while the fragment is added, because requireContext throws
                // on a detached fragment.
                settingsViewModel.fetchBouquets({ bouquets ->
                    if (isAdded) settingsViewModel.reorderBouquets(
                        requireContext(),
                        bouquets,
                        success = { displayableItems ->
                            updateSettingsList(this, displayableItems)
                        }
                    )
                }, {
                    updateSettingsList(this, emptyList())
                })
            }
        }
    }
}
