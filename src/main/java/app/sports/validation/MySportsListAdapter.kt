/*
 * A delegate adapter whose one delegate renders SportContent cells, passing taps to the listener
 * and icon codes to utils.
 */
package app.sports.validation

import app.adapter.delegate.DelegateAdapter
import app.sports.list.SportSelectionListener
import app.util.TimeFormatter

class MySportsListAdapter (
    listener: SportSelectionListener,
    utils: TimeFormatter
) : DelegateAdapter() {
    init {
        delegatesManager.addDelegate(MySportsListDelegate(listener, utils))
    }
}
