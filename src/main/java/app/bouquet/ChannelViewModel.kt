/*
 * Connects a ChannelRepository to the UI for channel lists, bouquets and favorite toggling. The
 * three channel LiveData sources are taken once at construction, and the load and update methods
 * pass the caller's callbacks through to the repository. The toggle methods change the
 * ChannelContent in place before persisting it, so anyone holding that object sees the new flags
 * even before the update finishes.
 */
package app.bouquet

import androidx.lifecycle.LiveData
import app.adapter.delegate.DisplayableItem
import app.adapter.holder.BaseViewModel
import fr.ralrovik.tv.data.content.BouquetContent
import fr.ralrovik.tv.data.content.ChannelContent
import fr.ralrovik.tv.data.repository.ChannelRepository

/**
 * View model exposing channels and bouquets from a [ChannelRepository].
 **/
class ChannelViewModel(private val repository: ChannelRepository) : BaseViewModel() {



    var visibleChannels: LiveData<List<ChannelContent>> = repository.fetchAllChannels()
        private set

    var allChannels: LiveData<List<ChannelContent>> = repository.getAddedChannels()
        private set

    val selectedChannels: LiveData<List<ChannelContent>> = repository.getFavoriteChannels()


    fun loadBouquets(success : (List<BouquetContent>) -> Unit, failure: (Throwable) -> Unit) {
        repository.getBouquets({success(it)}, {failure(it)})
    }


    fun updateChannel(channel: ChannelContent, success : (Unit) -> Unit, failure : (Throwable) -> Unit) {
        repository.update(channel, {success(it)}, {failure(it)})
    }


    /**
     * Sets isFavorite from the old isAdded before flipping isAdded, so afterwards both flags are
     * equal. An unadded channel becomes added and favorite, and an added one becomes unadded and
     * not favorite. The update's outcome is ignored.
     */
    fun toggleFavorite(channelContent: ChannelContent) {
        if (!channelContent.isAdded) {
            channelContent.isFavorite = true
        } else {
            channelContent.isFavorite = false
        }
        channelContent.isAdded = !channelContent.isAdded
        repository.update(channelContent, {}, {})
    }


    /**
     * Toggles the channel's favorite flag, reverting it when no channel of [items] would stay favorite.
     **/
    fun toggleChannelInGroup(
            channelContent: ChannelContent,
            items: List<DisplayableItem>,
            success: () -> Unit
    ) {
        // The flip happens before the count so the check sees the new state. success runs only on
        // the revert path, where nothing is persisted; the update path never calls it.
        channelContent.isFavorite = !channelContent.isFavorite
        val contents = items.filterIsInstance<ChannelContent>()
        if (contents.filter { it.isFavorite }.count() == 0) {
            channelContent.isFavorite = !channelContent.isFavorite
            success()
        } else {
            updateChannel(channelContent, ToggleSuccessHandler, ToggleFailureHandler)
        }
    }

}
