/*
 * Exercises ChannelViewModel over a ChannelRepository built on the DataRig's API and database.
 * values() records what a stream emits, await polls until a condition over those records holds,
 * and each test reads the last record as the current state. Toggles, group toggles and updates are
 * checked against the allChannels and selectedChannels streams. A second repository fetch shows
 * that stored favourites survive a refresh. JUnit builds a new instance for each test, so each
 * test gets its own rig and view model, and tearDown closes the rig.
 */
package app.bouquet

import fr.ralrovik.tv.data.DataRig
import fr.ralrovik.tv.data.await
import fr.ralrovik.tv.data.content.BouquetContent
import fr.ralrovik.tv.data.content.ChannelContent
import fr.ralrovik.tv.data.io
import fr.ralrovik.tv.data.repository.ChannelRepository
import fr.ralrovik.tv.data.repository.SettingsRepository
import fr.ralrovik.tv.data.values
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChannelViewModelTest {
    private val rig = DataRig()
    private val viewModel = ChannelViewModel(ChannelRepository(rig.api, rig.db))

    @After
    fun tearDown() = rig.close()

    @Test
    fun channelsAreFetchedKeptAndFlagged() {
        // Recording starts before any change, so the later awaits see every emission that follows.
        val visible = viewModel.visibleChannels.values()
        val all = viewModel.allChannels.values()
        val selected = viewModel.selectedChannels.values()
        // The fetch is done once eight channels are visible, and until a toggle none of them is
        // favourite, added or positioned.
        await { visible.lastOrNull()?.size == 8 }
        assertTrue(visible.last().all { !it.isFavorite && !it.isAdded && it.position == 0 })

        // Adding a channel also makes it a favourite; adding it again undoes both
        val equipe = visible.last().first { it.id == 14 }
        viewModel.toggleFavorite(equipe)
        await { all.lastOrNull()?.map { it.id } == listOf(14) && selected.lastOrNull()?.map { it.id } == listOf(14) }
        viewModel.toggleFavorite(equipe)
        await { all.last().isEmpty() && selected.last().isEmpty() }

        // A group keeps at least one favourite: unticking the last one is refused
        viewModel.toggleFavorite(equipe)
        await { selected.last().size == 1 }
        // A new fetch refreshes the name and keeps the favourite
        io { rig.db.channelDao().updateChannelInfo(14, "Old name", null) }
        await { visible.last().first { it.id == 14 }.name == "Old name" }
        ChannelRepository(rig.api, rig.db).fetchAllChannels()
        await { visible.last().first { it.id == 14 }.name == equipe.name }
        assertTrue(visible.last().first { it.id == 14 }.isFavorite)
        var refused = false
        // The group holds only equipe, its last favourite, so the refusal callback runs and is
        // seen at once. equipe was taken while nothing was favourite, so its true flag comes from
        // the toggles above changing that object.
        viewModel.toggleChannelInGroup(equipe, listOf(equipe)) { refused = true }
        assertTrue(refused)
        assertTrue(equipe.isFavorite)
        // M6 is flagged on the object from the list and saved, which makes a second favourite in
        // the group.
        val m6 = visible.last().first { it.id == 6 }.apply { isAdded = true; isFavorite = true }
        var updated = false
        viewModel.updateChannel(m6, { updated = true }, {})
        await { updated && selected.last().size == 2 }
        // With two favourites in the group the untick goes through, leaving only channel 6
        // selected.
        viewModel.toggleChannelInGroup(equipe, listOf<ChannelContent>(equipe, m6)) { refused = false }
        await { selected.last().map { it.id } == listOf(6) }
        assertFalse(equipe.isFavorite)
    }

    @Test
    fun bouquetsForSectionTitles() {
        // The bouquets are stored through SettingsRepository first, then read back by
        // loadBouquets, whose order and broadcaster flags are checked.
        val stored = SettingsRepository(rig.api, rig.db).fetchBouquets().values()
        await { stored.lastOrNull()?.size == 4 }
        var bouquets: List<BouquetContent>? = null
        viewModel.loadBouquets({ bouquets = it }, {})
        await { bouquets != null }
        assertEquals(listOf("TNT", "Satellite", "beIN Sports", "RMC Sport"), bouquets!!.map { it.name })
        assertEquals(listOf(true, true, false, false), bouquets!!.map { it.isBroadcaster })
    }
}
