/*
 * Exercises SportViewModel over a SportRepository on the DataRig. loadSports fetches into the
 * database, sportsResult emits the stored list, and updateSport and updateSports save favourite
 * flags that a later fetch keeps. The second test writes through the sport DAO directly to check
 * its ordering, replacement and deletion rules as seen through the same stream.
 */
package app.bouquet

import fr.ralrovik.tv.data.DataRig
import fr.ralrovik.tv.data.await
import fr.ralrovik.tv.data.content.SportContent
import fr.ralrovik.tv.data.io
import fr.ralrovik.tv.data.repository.SportRepository
import fr.ralrovik.tv.data.values
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SportViewModelTest {
    private val rig = DataRig()
    private val viewModel = SportViewModel(SportRepository(rig.api, rig.db))

    @After
    fun tearDown() = rig.close()

    /**
     * Waits for all four sports and keys their flags by name, so a renamed sport would show under
     * its new key.
     */
    private fun favourites(): Map<String?, Boolean> {
        val sports = viewModel.sportsResult.values()
        await { sports.lastOrNull()?.size == 4 }
        return sports.last().associate { it.name to it.isFavorite }
    }

    @Test
    fun sportsAreFetchedStoredAndTheirFavouritesSaved() {
        viewModel.loadSports()
        // Every fetched sport starts as a favourite.
        assertEquals(mapOf("Cyclisme" to true, "Football" to true, "Rugby" to true, "Tennis" to true), favourites())

        // Football is id 1, and its flag is changed on the emitted object before that object is
        // saved.
        val football = viewModel.sportsResult.values().also { await { it.isNotEmpty() } }.last().first { it.id == 1 }
        football.isFavorite = false
        var saved = false
        viewModel.updateSport(football, { saved = true }, {})
        await { saved }
        // A new fetch keeps the choice
        viewModel.loadSports()
        await { favourites()["Football"] == false }

        val all = viewModel.sportsResult.values().also { await { it.isNotEmpty() } }.last()
        // Only id 3, Tennis in the expected map, stays a favourite; the bulk save takes null as
        // its error callback.
        all.forEach { it.isFavorite = it.id == 3 }
        saved = false
        viewModel.updateSports(all, { saved = true }, null)
        await { saved }
        // Room tells its observers of the write after the callback
        await { favourites() == mapOf("Cyclisme" to false, "Football" to false, "Rugby" to false, "Tennis" to true) }
    }

    @Test
    fun aSportNotStoredIsSavedAndTheStoredOnesKeepTheDaoRules() {
        viewModel.loadSports()
        val sports = viewModel.sportsResult.values()
        await { sports.lastOrNull()?.size == 4 }
        var saved = false
        // Golf, id 7, is not served by the API, so this saves a new row rather than changing a
        // fetched one.
        viewModel.updateSport(SportContent(id = 7, name = "Golf", isFavorite = false), { saved = true }, {})
        // Favourites first, then by name
        await { saved && sports.last().map { it.name } == listOf("Cyclisme", "Football", "Rugby", "Tennis", "Golf") }

        io {
            // Renames id 1 and sets its icon and banner; the later check shows that it still
            // counts as a favourite.
            rig.db.sportDao().updateSportInfo(1, "Foot", "f1e3", "foot-banner.png")
            rig.db.sportDao().insertAndGetId(SportContent(id = 2, name = "Rugby", isFavorite = false))
            rig.db.sportDao().deleteAll()
        }
        // Replaced by the insert, Rugby is no favourite any more: it goes with Golf, the favourites stay
        await { sports.last().map { it.name } == listOf("Cyclisme", "Foot", "Tennis") }
        // Index 1 is Foot in the order Cyclisme, Foot, Tennis. Its banner reads back the value
        // written above, while its logo is not one of the values written.
        val foot = sports.last()[1]
        assertEquals("foot-banner.png" to "https://img.example/sport/1.png", foot.bannerUrl to foot.logoUrl)
    }
}
