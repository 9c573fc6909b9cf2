package app.broadcast.list

import androidx.lifecycle.Observer
import app.adapter.delegate.DisplayableItem
import fr.ralrovik.tv.data.content.BroadcastContent
import fr.ralrovik.tv.data.content.ChannelContent
import fr.ralrovik.tv.data.content.SportContent

/**
 * Turns mediator emissions into three lists of broadcasts. A Boolean gives the walk list. Sports
 * or channels keep the broadcasts whose id is in the list. Each list is kept across emissions, so
 * a later emission reuses the other two.
 */
class ContentFilterObserver(
    private val fragment: BroadcastListFragment,
    private var walk: List<DisplayableItem>? = null,
    private var sports: List<DisplayableItem>? = null,
    private var channels: List<DisplayableItem>? = null
) : Observer<Any> {
    override fun onChanged(result: Any) {
        fragment.run {
            when (result) {
                is Boolean -> walk = filterBroadcasts(result)
                is List<*> -> {
                    // The list type is told by the source that emitted it, so an empty list (no
                    // sport or no channel chosen) empties its filter too.
                    if (result === broadcastViewModel.sports.value) {
                        sports = broadcasts?.filterIsInstance<BroadcastContent>()
                            ?.filter {
                                val sportContent = it.sportContent
                                val result1 = result as List<SportContent>
                                result1.map { sport -> sport.id }.contains(sportContent?.id)
                            }.orEmpty()
                    } else if (result === broadcastViewModel.channels.value) {
                        channels = broadcasts?.filterIsInstance<BroadcastContent>()
                            ?.filter {
                                val channelContent = it.channelContent
                                val result1 = result as List<ChannelContent>
                                result1.map { channel -> channel.id }
                                    .contains(channelContent?.id)
                            }.orEmpty()
                    }
                }
            }
            intersectAndShow(walk, sports, channels)
        }
    }
}
