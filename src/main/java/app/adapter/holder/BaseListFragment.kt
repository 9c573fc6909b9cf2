/*
 * Base fragment for list screens. onCreateView inflates one shared layout and stores its recycler,
 * toolbar, empty-state text, progress spinner and ad banner in lateinit fields. onViewCreated then
 * sets up the recycler with the subclass's layout manager and index-bar choice, and either loads
 * or hides the banner. The cache map is cleared each time the view is destroyed.
 */
package app.adapter.holder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.ralrovik.tv.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.appbar.AppBarLayout
import dagger.android.support.DaggerFragment
import `in`.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView

abstract class BaseListFragment: DaggerFragment(), ListScreen {

    abstract fun createLayoutManager(): RecyclerView.LayoutManager
    abstract fun isIndexBarVisible(): Boolean
    abstract fun isAdEnabled(): Boolean

    /**
     * These lateinit views are assigned in onCreateView, so reading them before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootView: View
    lateinit var recyclerView: IndexFastScrollRecyclerView
    lateinit var toolbarContent: AppBarLayout
    lateinit var noDataView: TextView
    lateinit var progress: ProgressBar
    lateinit var adBanner: AdView

    /**
     * Only clearCache touches this map, and it does nothing while the map is null.
     */
    var cache: HashMap<*, *> ?= null


    override fun onPause() {
        super.onPause()
        adBanner.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }


    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_base, group, false)
        recyclerView = rootView.findViewById(R.id.fragment_base_rv)
        toolbarContent = rootView.findViewById(R.id.content_toolbar)
        noDataView = rootView.findViewById(R.id.fragment_base_no_data)
        progress = rootView.findViewById(R.id.fragment_base_progress_circular)
        adBanner = rootView.findViewById(R.id.fragment_base_adview_banner)

        return rootView
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Setup runs only when activity is non-null; otherwise the views stay inflated but the list
        // gets no layout manager and no ad is requested.
        if (activity != null) {
            val layoutManager = createLayoutManager()
            // Recycler
            val animator = DefaultItemAnimator().apply {
                // GridLayoutManager extends LinearLayoutManager, so grids are forced to vertical
                // here as well.
                if (layoutManager is LinearLayoutManager)
                    layoutManager.orientation = LinearLayoutManager.VERTICAL
                // Turning off change animations stops the cross-fade when an item is rebound after
                // notifyItemChanged.
                supportsChangeAnimations = false
            }
            recyclerView.apply {
                setLayoutManager(layoutManager)
                itemAnimator = animator
                // This tells the recycler that adapter changes never alter its own size.
                setHasFixedSize(true)
                setIndexBarVisibility(isIndexBarVisible())
            }
            if (isAdEnabled()) {
                adBanner.loadAd(AdRequest.Builder().build())
            } else {
                // GONE removes the banner from the layout, so it takes no space.
                adBanner.visibility = View.GONE
            }
        }
    }

    /**
     * Subclasses can override this to clear other state, calling super to keep clearing the cache.
     */
    open fun clearCache() {
        cache?.clear()
    }

}
