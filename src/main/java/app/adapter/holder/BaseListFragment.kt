package app.adapter.holder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.google.android.gms.ads.AdView
import com.google.android.material.appbar.AppBarLayout
import app.ui.undo.g_2
import g.g.b.c.a.d_2
import `in`.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView

abstract class BaseListFragment: h.b.e.b_2(), ListScreen {

    abstract fun createLayoutManager(): RecyclerView.LayoutManager
    abstract fun isIndexBarVisible(): Boolean
    abstract fun isAdEnabled(): Boolean

    lateinit var rootView: View
    lateinit var recyclerView: IndexFastScrollRecyclerView
    lateinit var toolbarContent: AppBarLayout
    lateinit var noData: TextView
    lateinit var progress: ProgressBar
    lateinit var adBanner: AdView

    /**
     * Emptied by clearCache; null means there is nothing to clear.
     */
    var cache: HashMap<*, *> ?= null


    override fun I() {
        super.I()
        adBanner.a()
    }

    override fun K() {
        super.K()
        clearCache()
    }


    /**
     * Assigns every lateinit view field; reading one before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun a(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_base, group, false)
        recyclerView = rootView.findViewById(R.id.fragment_base_rv)
        toolbarContent = rootView.findViewById(R.id.content_toolbar)
        noData = rootView.findViewById(R.id.fragment_base_no_data)
        progress = rootView.findViewById(R.id.fragment_base_progress_circular)
        adBanner = rootView.findViewById(R.id.fragment_base_adview_banner)

        return rootView
    }

    override fun a(view: View, bundle: Bundle?) {
        super.a(view, bundle)
        // Setup runs only when h() is non-null; otherwise the views stay inflated but the list
        // gets no layout manager and no ad is requested.
        if (h() != null) {
            val layoutManager = createLayoutManager()
            // Recycler
            val animator = g_2().apply {
                if (layoutManager is LinearLayoutManager)
                    layoutManager.o(LinearLayoutManager.VERTICAL)
                a(false)
            }
            recyclerView.apply {
                setLayoutManager(layoutManager)
                itemAnimator = animator
                // Fixed size assumes that adapter changes never alter the list's own width or
                // height.
                setHasFixedSize(true)
                setIndexBarVisibility(isIndexBarVisible())
            }
            if (isAdEnabled()) {
                val adRequest = d_2.a().a()
                adBanner.a(adRequest)
            } else {
                adBanner.visibility = View.GONE
            }
        }
    }

    /**
     * Open for subclasses with extra state; they should call super so the cache is still emptied.
     */
    open fun clearCache() {
        cache?.clear()
    }

}
