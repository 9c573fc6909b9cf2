/*
 * Manages TV bouquets and their channels by passing each request to SettingsRepository and writing
 * back changed favorite and added flags. loadBouquets must run before getBouquetsResult, which
 * hands out the stored bouquets as LiveData. The other methods take callbacks. The selection
 * methods change bouquets in place and store them. They then fetch the matching channels, rewrite
 * their bouquet id and flags, and store them through refreshChannels with empty handlers, so their
 * outcome never reaches the caller.
 */
package app.bouquet

import android.content.Context
import androidx.lifecycle.LiveData
import app.adapter.delegate.DisplayableItem
import app.adapter.holder.BaseViewModel
import fr.ralrovik.tv.data.content.BouquetContent
import fr.ralrovik.tv.data.content.ChannelContent
import fr.ralrovik.tv.data.repository.SettingsRepository

class BouquetPresenter(
    private val repository: SettingsRepository
) : BaseViewModel() {

    /**
     * Set only by loadBouquets. It is lateinit, so reading it through getBouquetsResult before
     * that first call throws UninitializedPropertyAccessException, and each later call replaces
     * the LiveData.
     */
    private lateinit var bouquetsResult: LiveData<List<BouquetContent>>

    fun loadBouquets() {
        bouquetsResult = repository.fetchBouquets()
    }

    fun getBouquetsResult(): LiveData<List<BouquetContent>> {
        return bouquetsResult
    }

    fun updateBouquets(context: Context, bouquetsItems: List<DisplayableItem>, refresh: Boolean, success: (List<DisplayableItem>) -> Unit) {
        repository.loadSettingsItems(context, bouquetsItems, refresh) {
            success(it)
        }
    }

    fun reorderBouquets(context: Context, bouquetsItems: List<DisplayableItem>, success: (List<DisplayableItem>) -> Unit) {
        repository.loadIntroSettingsItems(context, bouquetsItems) {
            success(it)
        }
    }

    /**
     * On remote success the list goes to insertAllBouquets and then straight to success, without
     * waiting on the insert's callbacks, which do nothing.
     */
    fun fetchBouquets(success: (List<BouquetContent>) -> Unit, failure: (Throwable) -> Unit) {
        repository.getRemoteBouquets(success = {
            repository.insertAllBouquets(
                it,
                success = {},
                failure = {}
            )
            success(it)
        }, failure = { error ->
            failure.invoke(error)
        })
    }

    fun fetchChannels(bouquetId: Int?, success: (List<ChannelContent>) -> Unit, failure: (Throwable) -> Unit) {
        repository.getDbChannels(bouquetId, success = {
            success(it)
        }, failure = {
            failure(it)
        })
    }

    /**
     * Once the repository reports success, it passes back the same list it was given, not anything
     * read from storage.
     */
    private fun refreshChannels(channels: List<ChannelContent>, success: (List<ChannelContent>) -> Unit, failure: (Throwable) -> Unit) {
        repository.insertAllChannels(
            channels,
            success = {
                success.invoke(channels)
            },
            failure = {
                failure.invoke(it)
            })
    }

    /**
     * Changes the caller's object. The bouquet loses its favorite flag and is stored. Its
     * channels, fetched with id 0 when the bouquet has none, then have both flags cleared and are
     * stored.
     */
    fun selectBouquet(bouquetContent: BouquetContent) {
        bouquetContent.isFavorite = false
        repository.insertBouquet(bouquetContent,success = {
        }, failure = {
        })
        fetchChannels(
            (bouquetContent.id ?: 0),
            success = { channels ->
                channels.forEach {
                    it.isFavorite = false
                    it.isAdded = false
                }
                refreshChannels(channels, success = {

                }, failure = {

                })
            },
            failure = {

            }
        )
    }

    fun updateBouquetList(bouquets: List<BouquetContent>) {
        // Applies the bouquet's state to its channels and stores them
        fun updateChannels(bouquet: BouquetContent, channels: List<ChannelContent>) {
            channels.forEach {
                it.bouquetId = bouquet.id
                it.isFavorite = bouquet.isFavorite
                // Added mirrors the bouquet's favorite flag, so channels of a non-favorite bouquet
                // are stored as not added.
                it.isAdded = bouquet.isFavorite
            }
            refreshChannels(
                channels,
                success = {
                },
                failure = {

                }
            )
        }
        repository.insertAllSubscriptions(bouquets, success = {

        }, failure = {

        })
        // If the remote fetch fails, the channels already stored for that bouquet id (0 when null)
        // get the same update instead.
        for (bouquet in bouquets) {
            val bouquetId = bouquet.id.toString()
            repository.getRemoteChannels(
                bouquetId,
                success = { channels ->
                    updateChannels(bouquet, channels)
                },
                failure = {
                    repository.getDbChannels(
                        (bouquet.id ?: 0),
                        success = { channels ->
                            updateChannels(bouquet, channels)
                        },
                        failure = {

                        }
                    )
                })
        }
    }

    /**
     * selectedBouquetIndex counts only the BouquetContent entries of displayableItems, and an
     * index outside them throws IndexOutOfBoundsException.
     */
    fun chooseDisplayedBouquet(displayableItems: List<DisplayableItem>, selectedBouquetIndex: Int) {
        val bouquets = displayableItems.filterIsInstance<BouquetContent>()
        val favoriteBouquet = bouquets.find { it.isFavorite && it.isBroadcaster }
        // Default bouquet id when no favorite broadcaster bouquet exists
        val favoriteBouquetId = favoriteBouquet?.id ?: 1001
        val selectedBouquetId = bouquets[selectedBouquetIndex].id
        // favoriteBouquetId was read before this loop, so it still names the previously favorite
        // broadcaster bouquet. Every bouquet whose id equals the selected one becomes favorite.
        bouquets.forEach {
            it.isFavorite = it.id == selectedBouquetId
            repository.insertBouquet(it, success = {
            }, failure = {

            })
        }
        repository.getRemoteChannels(
            selectedBouquetId.toString(),
            success = { newBouquetChannels ->
                newBouquetChannels.forEach {
                    it.bouquetId = selectedBouquetId
                    it.isAdded = true
                    it.isFavorite = true
                }
                val newBouquetChannelsId = newBouquetChannels.map {
                    it.id
                }
                fetchChannels(
                    bouquetId = null,
                    success = { channels ->
                        channels.forEach {
                            // Stored channels of the previous favorite that are missing from the
                            // new selection are detached: bouquet id 0, flags cleared, position 0.
                            if (!newBouquetChannelsId.contains(it.id) && it.bouquetId == favoriteBouquetId) {
                                it.bouquetId = 0
                                it.isAdded = false
                                it.isFavorite = false
                                it.position = 0
                            }
                        }
                        val restOfChannels = channels.filter { !newBouquetChannelsId.contains(it.id) }
                        val updatedChannels = newBouquetChannels + restOfChannels
                        refreshChannels(
                            updatedChannels, success = {}, failure = {

                            }
                        )
                    },
                    failure = {
                    })
            },
            failure = {
            },
        )
    }
}
