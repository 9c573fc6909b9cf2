package app.broadcast.list

import androidx.lifecycle.Observer
import app.adapter.delegate.DisplayableItem
import fr.ralrovik.tv.data.content.BroadcastContent
import fr.ralrovik.tv.data.content.ChannelContent
import fr.ralrovik.tv.data.content.SportContent

/**
 * Turns mediator emissions into three lists of broadcasts. A Boolean gives the TV-show list. Sports
 * or channels keep the broadcasts whose id is in the list. Each list is kept across emissions, so
 * a later emission reuses the other two.
 */
class ContentFilterObserver(
    private val fragment: BroadcastListFragment,
    private var tvShows: List<DisplayableItem>? = null,
    private var sports: List<DisplayableItem>? = null,
    private var channels: List<DisplayableItem>? = null
) : Observer<Any> {
    override fun onChanged(result: Any) {
        fragment.run {
            when (result) {
                is Boolean -> tvShows = filterTvShows(result)
                is List<*> -> {
                    // The list type is told by the source that emitted it, so an empty list (no
                    // sport or no channel chosen) empties its filter too.
                    if (result === broadcastViewModel.sports.value) {
                        sports = broadcasts?.filterIsInstance<BroadcastContent>()
                            ?.filter {
                                (result as List<SportContent>).map { sport -> sport.id }.contains(it.sportContent?.id)
                            }.orEmpty()
                    } else if (result === broadcastViewModel.channels.value) {
                        channels = broadcasts?.filterIsInstance<BroadcastContent>()
                            ?.filter {
                                (result as List<ChannelContent>).map { channel -> channel.id }
                                    .contains(it.channelContent?.id)
                            }.orEmpty()
                    }
                }
            }
            intersectAndShow(tvShows, sports, channels)
        }
    }
}
