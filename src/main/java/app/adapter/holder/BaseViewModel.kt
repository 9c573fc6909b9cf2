/*
 * Open, empty ViewModel that app view models can extend.
 */
package app.adapter.holder

import androidx.lifecycle.ViewModel

open class BaseViewModel: ViewModel()
