/*
 * Runs BouquetPresenter through its SettingsViewModel type against the API and database of
 * DataRig. It checks how choosing a displayed bouquet, favouriting a subscription bouquet and
 * selecting it again change each stored channel's bouquet id and its added and favourite flags,
 * along with the bouquets' favourite flags. It also checks the settings and intro rows the
 * presenter builds. Work runs off the test thread, so assertions poll the database through io
 * inside await, and the rig is closed after each test.
 */
package app.bouquet

import fr.ralrovik.tv.data.DataRig
import fr.ralrovik.tv.data.await
import fr.ralrovik.tv.data.content.BouquetContent
import fr.ralrovik.tv.data.content.ChannelContent
import fr.ralrovik.tv.data.io
import fr.ralrovik.tv.data.repository.SettingsRepository
import fr.ralrovik.tv.data.values
import fr.ralrovik.tv.data.view.SettingsItem
import fr.ralrovik.tv.data.view.TitleSection
import app.adapter.delegate.DisplayableItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BouquetPresenterTest {
    private val rig = DataRig()
    private val presenter: SettingsViewModel = BouquetPresenter(SettingsRepository(rig.api, rig.db))

    @After
    fun tearDown() = rig.close()

    /**
     * Results arrive asynchronously, so the helper waits until the latest emitted list holds four
     * bouquets and returns that list.
     */
    private fun loadBouquets(): List<BouquetContent> {
        presenter.loadBouquets()
        val stored = presenter.getBouquetsResult().values()
        await { stored.lastOrNull()?.size == 4 }
        return stored.last()
    }

    /** Stored channels as id to (bouquet id, added, favourite). */
    private fun channels() = io { rig.db.channelDao().getChannels() }.associate { it.id to Triple(it.bouquetId, it.isAdded, it.isFavorite) }

    @Test
    fun bouquetsAndSubscriptionsDecideTheChannels() {
        val bouquets = loadBouquets()
        presenter.chooseDisplayedBouquet(bouquets, 0)
        val tnt = Triple(1001, true, true)
        // Choosing bouquet 0 attaches channels 1, 2, 3, 6 and 14 to bouquet 1001 as both added and
        // favourite.
        await { channels() == mapOf(1 to tnt, 2 to tnt, 3 to tnt, 6 to tnt, 14 to tnt) }

        // Another broadcaster: its channels take over, TNT's own channel 14 is detached
        presenter.chooseDisplayedBouquet(bouquets, 1)
        val sat = Triple(1002, true, true)
        // The shared channels move to bouquet 1002, channel 14 is reset to bouquet 0 with both
        // flags false, and only the second bouquet stays favourite.
        await { channels() == mapOf(1 to sat, 2 to sat, 3 to sat, 6 to sat, 14 to Triple(0, false, false)) }
        await { io { rig.db.bouquetDao().getBouquets() }.map { it.isFavorite } == listOf(false, true, false, false) }

        val bein = bouquets[2].copy(isFavorite = true)
        presenter.updateBouquetList(listOf(bein))
        // Saving the copy marked favourite attaches channels 31 and 32 to bouquet 2001, added and
        // favourite.
        await { channels()[31] == Triple(2001, true, true) && channels()[32] == Triple(2001, true, true) }
        await { io { rig.db.bouquetDao().getBouquets() }[2].isFavorite }

        presenter.selectBouquet(bein)
        // Selecting that bouquet keeps channels 31 and 32 under 2001 but clears both flags, and
        // unfavourites the bouquet.
        await { channels()[31] == Triple(2001, false, false) && channels()[32] == Triple(2001, false, false) }
        await { !io { rig.db.bouquetDao().getBouquets() }[2].isFavorite }
    }

    @Test
    fun settingsAndIntroRows() {
        val bouquets: List<DisplayableItem> = loadBouquets()
        var rows: List<DisplayableItem>? = null
        presenter.updateBouquets(rig.context, bouquets, true) { rows = it }
        // There are 13 rows in all, four of them section titles.
        assertEquals(13, rows!!.size)
        assertEquals(4, rows!!.filterIsInstance<TitleSection>().size)
        val items = rows!!.filterIsInstance<SettingsItem>()
        // The rows are told apart by their flags: the expandable row lists bouquets 1001 and 1002,
        // the dimmed row lists 2001 and 2002, and exactly one row is enabled.
        val bouquetRow = items.first { it.isExpandable }
        assertEquals(listOf(1001, 1002), bouquetRow.values.map { (it as BouquetContent).id })
        val subscriptionRow = items.first { it.isDimmed }
        assertEquals(listOf(2001, 2002), subscriptionRow.values.map { (it as BouquetContent).id })
        val tvShowRow = items.single { it.isEnabled }
        assertTrue(tvShowRow.isSelected && tvShowRow.isHighlighted)
        assertEquals("1.0.3", items.last().description)

        // The callback replaces the rows with two intro items, where the first is expandable and
        // the second is highlighted.
        presenter.reorderBouquets(rig.context, bouquets) { rows = it }
        val intro = rows!!.map { it as SettingsItem }
        assertEquals(listOf(true, false), intro.map { it.isExpandable })
        assertEquals(listOf(false, true), intro.map { it.isHighlighted })
    }
}
