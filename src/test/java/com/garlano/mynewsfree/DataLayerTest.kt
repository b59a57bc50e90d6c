/*
 * Checks the Room layer directly, without any screen. One test reads the table names from
 * sqlite_master after opening the database. One converts an API journal into an entity, favourites
 * it, and watches the repository's live lists first gain and then lose id 77. One stores two
 * countries and reads back whichever one is selected.
 */
package com.garlano.mynewsfree

import android.app.Application
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.model.converters.PojoToEntityConverter
import com.garlano.mynewsfree.model.local.room.MyNewsDatabase
import com.garlano.mynewsfree.model.local.room.entities.Favourite
import com.garlano.mynewsfree.model.remote.response.APIResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Room database and what Repository serves from it.
 */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private lateinit var application: Application
    private lateinit var repository: Repository

    @Before
    fun setUp() {
        // The property is read and its value discarded, so whatever the access does happens before
        // the repository is built.
        StandInServerSetup.server
        application = RuntimeEnvironment.getApplication()
        repository = Repository.getInstance(application)
    }

    @Test
    fun databaseOpensWithItsSchema() {
        val database = MyNewsDatabase.getInstance(application)
        // Opening validates the stored schema against the one the entities describe.
        val cursor = database.openHelper.readableDatabase.query("SELECT name FROM sqlite_master WHERE type = 'table'")
        val tables = mutableListOf<String>()
        while (cursor.moveToNext()) tables.add(cursor.getString(0))
        cursor.close()
        // containsAll rather than equality, since sqlite_master also lists tables that Room and
        // SQLite add themselves.
        assertTrue(tables.containsAll(listOf("Journal", "Favourite", "Recent", "Country", "PersonalInfo", "PodcastFavorite")))
    }

    @Test
    fun favouritedJournalIsReadBack() = runBlocking {
        val journal = APIResponse.Journal(77, "Test Gazette", "http://127.0.0.1/img/a.png", "http://127.0.0.1/pages/a.html", 5,
            listOf(APIResponse.Language(1, "en", "English")))
        val entity = PojoToEntityConverter.journalEntity(journal)
        // Both the Favourite row, with id 0, and the converted journal entity are handed over, so
        // getLiveFavouriteJournals below can return the journal with its title.
        repository.addJournalToFavourites(Favourite(0, entity.id), entity)

        // The predicate takes a nullable list, so a null value before the first emission counts as
        // not yet.
        val ids = StandInServerSetup.awaitValue(repository.getLiveFavouritesIdentifiers()) { it?.contains(77L) == true }
        assertTrue(ids!!.contains(77L))
        val favourites = StandInServerSetup.awaitValue(repository.getLiveFavouriteJournals()) { it?.any { j -> j.id == 77L } == true }
        assertEquals("Test Gazette", favourites!!.first { it.id == 77L }.title)

        repository.removeJournalFromFavourites(77)
        // contains(77L) == false is not the same as !contains: a null list gives null rather than
        // false, so the wait goes on until a real list without 77 arrives.
        val after = StandInServerSetup.awaitValue(repository.getLiveFavouritesIdentifiers()) { it?.contains(77L) == false }
        assertTrue(after!!.none { it == 77L })
    }

    @Test
    fun storedCountriesGiveTheSelectedOne() = runBlocking {
        val countries = arrayListOf(APIResponse.Country(91, "Testland", "http://127.0.0.1/img/t.png", "TL"),
            APIResponse.Country(92, "Otherland", "http://127.0.0.1/img/o.png", "OL"))
        // withContext suspends runBlocking until storeCountries has finished on Dispatchers.IO, so
        // both rows exist before the first selection.
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { repository.storeCountries(countries) }
        // Selecting 92 and then 91 shows that the selection follows each call, rather than staying
        // on the first country stored or first selected.
        repository.changeSelectedCountry(92)
        assertEquals("Otherland", repository.getSelectedCountry()!!.name)
        repository.changeSelectedCountry(91)
        assertEquals("TL", repository.getSelectedCountry()!!.isoCode)
    }
}
