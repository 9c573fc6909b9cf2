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



    var visibleChannels: LiveData<List<ChannelContent>> = repository.observeVisibleChannels()
        private set

    var allChannels: LiveData<List<ChannelContent>> = repository.observeAllChannels()
        private set

    val selectedChannels: LiveData<List<ChannelContent>> = repository.observeSelectedChannels()


    fun loadBouquets(success : (List<BouquetContent>) -> Unit, failure: (Throwable) -> Unit) {
        repository.fetchBouquets({success(it)}, {failure(it)})
    }


    fun updateChannel(channel: ChannelContent, success : (Unit) -> Unit, failure : (Throwable) -> Unit) {
        repository.toggleFavorite(channel, {success(it)}, {failure(it)})
    }


    fun toggleFavorite(channelContent: ChannelContent) {
        // Afterwards favorite and added are equal, both the opposite of the old added value.
        if (!channelContent.added) {
            channelContent.favorite = true
        } else {
            channelContent.favorite = false
        }
        channelContent.added = !channelContent.added
        // The result is not reported, because both callbacks are empty.
        repository.updateChannel(channelContent, {}, {})
    }


    /**
     * Toggles the channel's favorite flag, reverting it when no channel of [items] would stay favorite.
     **/
    fun toggleChannelInGroup(
            channelContent: ChannelContent,
            items: List<DisplayableItem>,
            success: () -> Unit
    ) {
        channelContent.favorite = !channelContent.favorite
        val contents = items.filterIsInstance<ChannelContent>()
        // The flip counts here only if channelContent is itself an element of items; reverting
        // skips persisting.
        if (contents.filter { it.favorite }.count() == 0) {
            channelContent.favorite = !channelContent.favorite
            success()
        } else {
            updateChannel(channelContent, ToggleSuccessHandler, ToggleFailureHandler)
        }
    }

}
