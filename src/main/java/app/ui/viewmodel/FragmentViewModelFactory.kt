/*
 * Supplies, on each call, the AndroidViewModelFactory from getInstance for the application of the
 * fragment's host activity.
 */
package app.ui.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Produce a [androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory] for the application of the host activity.
 *
 */
class FragmentViewModelFactory(@JvmField val fragment: Fragment) :
    Function0<ViewModelProvider.AndroidViewModelFactory> {

    /**
     * Throws IllegalStateException through error when the fragment's activity or that activity's
     * application is null.
     */
    override fun invoke(): ViewModelProvider.AndroidViewModelFactory =
        fragment.activity?.application?.let(ViewModelProvider.AndroidViewModelFactory::getInstance)
            ?: error("ViewModel can be accessed only when Fragment is attached")
}
