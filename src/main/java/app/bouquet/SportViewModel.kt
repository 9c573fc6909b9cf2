/*
 * Delegates sport fetching and saving to the repository and relays each outcome to the caller's
 * callbacks; updateSports skips any callback that is null.
 */
package app.bouquet

import androidx.lifecycle.LiveData
import app.adapter.holder.BaseViewModel
import fr.ralrovik.tv.data.content.SportContent
import fr.ralrovik.tv.data.repository.SportRepository

class SportViewModel(private val repository: SportRepository) : BaseViewModel() {

    /**
     * Unset until loadSports runs, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sportsResult: LiveData<List<SportContent>>

    fun updateSport(sport: SportContent, success: (Unit) -> Unit, failure: (Throwable) -> Unit) {
        repository.update(sport, { success(it) }, { failure(it) })
    }

    fun loadSports() {
        sportsResult = repository.fetchSports()
    }

    fun updateSports(sports: List<SportContent>, success: ((Unit) -> Unit)?, failure: ((Throwable) -> Unit)?) {
        repository.updateAll(sports, { success?.invoke(it) }, { failure?.invoke(it) })
    }
}
