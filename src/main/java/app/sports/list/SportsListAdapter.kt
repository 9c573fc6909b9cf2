package app.sports.list

import app.adapter.delegate.DelegateAdapter
import app.util.TimeFormatter

/**
 * Adapter for the sports list: sport rows and section titles.
 */
class SportsListAdapter(listener: SportSelectionListener, utils: TimeFormatter) : DelegateAdapter() {
    /**
     * Registers one delegate per row type: sport rows and section titles.
     */
    init {
        delegatesManager.addDelegate(SportsAdapterDelegate(listener, utils))
        delegatesManager.addDelegate(TitleSectionDelegate())
    }
}
