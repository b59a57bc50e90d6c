/*
 * Drives the app through AppDriver for the journals features. startClean clears preferences,
 * recents and favourites, and re-selects country 1 when a country is stored. mainScreen then
 * launches and waits for the first journal. Each test taps, types or pulls, then compares the
 * visible titles, the WebView's shadow or the server's request log with what is expected. open
 * taps, settles and returns the same driver, so a path through several screens reads as one
 * chained expression.
 */
package com.garlano.mynewsfree

import android.content.Intent
import android.webkit.WebView
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.view.JournalDetailedActivity
import com.garlano.mynewsfree.view.MainActivity
import com.garlano.mynewsfree.view.SelectCityActivity
import com.garlano.mynewsfree.view.SelectGenreActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The journals tab, a journal's page, favourites and recents, translation, search. */
@RunWith(RobolectricTestRunner::class)
class JournalsTest {
    /**
     * A getter, not a stored value: each use asks Repository.getInstance for the application
     * current at that moment.
     */
    private val repository get() = Repository.getInstance(RuntimeEnvironment.getApplication())
    private val server get() = StandInServerSetup.server
    /**
     * Country 1's most popular journals, in grid order; reused by the offline check and the search
     * checks.
     */
    private val usTop = listOf("Harbor Daily", "Lakeside Tribune", "Metro Sports Wire", "Circuit Notes")

    @Before
    fun startClean() {
        // commit rather than apply, so the cleared preferences are written before anything
        // launches.
        repository.sharedPreferences.preferences.edit().clear().commit()
        runBlocking {
            repository.resetRecentJournals()
            repository.resetFavouriteJournals()
            // The United States, whatever an earlier test picked or stored (with none picked yet, the device's).
            if (repository.getSelectedCountry() != null) {
                repository.fetchCountries()
                repository.changeSelectedCountry(1)
            }
        }
    }

    /**
     * Waits up to 10 s for MainActivity on top with Harbor Daily listed.
     */
    private fun mainScreen() = AppDriver().launch().also { driver ->
        driver.settle(10000) { driver.top is MainActivity && driver.find("Harbor Daily") != null }
    }

    /**
     * Only texts tagged "[title] " count, and the tag is stripped, so the result is journal names
     * in screen order.
     */
    private fun AppDriver.titles() = texts().filter { it.startsWith("[title] ") }.map { it.removePrefix("[title] ") }

    /**
     * check fails the test with the target's name when tap finds nothing; otherwise it waits
     * settleMs and returns the driver for chaining.
     */
    private fun AppDriver.open(target: String, settleMs: Long = 1500) = apply { check(tap(target)) { "nothing to tap: $target" }; settle(settleMs) }

    /**
     * Read from whichever activity is on top at each use, so it throws a NullPointerException on
     * any screen without the journal WebView.
     */
    private val AppDriver.web get() = top.findViewById<WebView>(R.id.journalWebView)!!

    @Test
    fun journalsTabShowsTheMostPopularAndKeepsStoredRowsOffline() {
        val driver = mainScreen()
        assertEquals(usTop, driver.titles())
        // A lambda, so each call recounts the log as it stands at that moment.
        val top50 = { server.requestLog().count { it == "GET /news/newspaperlist/1/top/50/" } }
        // The end of the list is on screen: 50 more are asked for.
        assertEquals(true, server.requestLog().contains("GET /news/newspaperlist/1/top/54/"))

        // The count before the pull; the refresh must add exactly one more top-50 request.
        val asked = top50()
        driver.pull("journalsRefreshLayout")
        driver.settle(3000) { top50() > asked }
        assertEquals(asked + 1, top50())

        // With the driver offline, the pull cannot reach the server, yet the same four titles
        // stay, served from stored rows.
        driver.offline()
        try {
            driver.pull("journalsRefreshLayout")
            driver.settle(3000)
            assertEquals(usTop, driver.titles())
        } finally {
            // finally restores the connection even when the assertion fails.
            driver.online()
        }
    }

    @Test
    fun openingAJournalShowsItsPageNavigatesSharesAndKeepsItAsRecent() {
        val driver = mainScreen().open("Lakeside Tribune")
        // page is what tapping Lakeside Tribune loads; linked is another journal's page, used here
        // only as a link target.
        val page = server.baseUrl() + "pages/lakeside-tribune.html"
        val linked = server.baseUrl() + "pages/harbor-daily.html"
        assertEquals(page, shadowOf(driver.web).lastLoadedUrl)

        // The page loaded; a link in it opens another page.
        shadowOf(driver.web).webViewClient.shouldOverrideUrlLoading(driver.web, linked)
        // shouldOverrideUrlLoading is called on the client directly, as a tap on a link would call
        // it; settle(200) returns the driver so its url can be read.
        assertEquals(linked, driver.settle(200).web.url)
        // Back and forward walk the WebView history between the two pages; home loads page afresh,
        // which shows in lastLoadedUrl rather than url.
        assertEquals(page, driver.open("journalMenuBackBtn", 200).web.url)
        assertEquals(linked, driver.open("journalMenuFrontBtn", 200).web.url)
        assertEquals(page, shadowOf(driver.open("journalMenuHomeBtn", 500).web).lastLoadedUrl)
        driver.pull("detailedJournalRefreshLayout")
        // The pull reloads the current page instead of loading a URL, which the shadow counts in
        // reloadInvocations.
        assertEquals(1, shadowOf(driver.web).reloadInvocations)

        driver.tap("Share")
        // The tap starts a chooser; the share intent itself travels inside it as EXTRA_INTENT.
        val share = shadowOf(driver.top).peekNextStartedActivity().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Lakeside Tribune: $page\n\nRead it with MyNews: https://play.google.com/store/apps/details?id=com.garlano.mynewsfree",
            share.getStringExtra(Intent.EXTRA_TEXT))

        driver.top.onBackPressed()
        driver.settle(2000) { driver.top is MainActivity }
        val recents = StandInServerSetup.awaitValue(repository.getLiveRecentJournals()) { !it.isNullOrEmpty() }
        // Exactly one recent: the linked page visited inside the WebView does not add a second
        // journal.
        assertEquals(listOf(1002L), recents!!.map { it.journal.id })
    }

    @Test
    fun favouritesTabListsFavouritesAndRecentsAndRemovesThem() {
        // Opening Harbor Daily records it as a recent; "Add to favourites" on its page also makes
        // it a favourite.
        val driver = mainScreen().open("Harbor Daily").open("Add to favourites")
        driver.top.onBackPressed()
        // The grid marks the favourite.
        driver.settle(3000) { driver.top is MainActivity && driver.find("favourite") != null }
        assertNotNull(driver.find("favourite"))

        // Recents, then favourites; removing the favourite leaves the recent, clearing the recents leaves nothing.
        assertEquals(listOf("Harbor Daily", "Harbor Daily"), driver.open("icon#2").titles())
        // Tapping the favourite mark and confirming with Yes removes only the favourite.
        assertEquals(listOf("Harbor Daily"), driver.open("favourite").open("Yes").titles())
        assertEquals(emptyList<String>(), driver.open("clearAll").open("Yes").titles())
    }

    @Test
    fun translatingAJournalLoadsTheTranslatedPage() {
        val driver = mainScreen().open("Harbor Daily").open("Translate")
        driver.open("French", 500).open("translateBtn", 500)
        val page = java.net.URLEncoder.encode(server.baseUrl() + "pages/harbor-daily.html", "utf-8")
        // The page address is URL-encoded into u, and tl=fr follows from picking French.
        assertEquals("https://translate.google.com/translate?hl=&sl=en&tl=fr&u=$page", shadowOf(driver.web).lastLoadedUrl)
    }

    @Test
    fun searchFindsByTextMostPopularWorldNewsAndTechBlogs() {
        // icon#4 opens the search tab.
        val driver = mainScreen().open("icon#4")
        // An empty text is not submitted: the options stay.
        driver.type("")
        driver.settle(3000) { driver.find("searchMostPopularWrapper") != null }
        assertNotNull(driver.find("searchMostPopularWrapper"))
        // A non-empty query is submitted and replaces the options with the matching titles.
        driver.type("tribune")
        assertEquals(listOf("Lakeside Tribune"), driver.settle(1500).titles())

        // Each call presses back and waits 1 s, returning to the search options before the next
        // option is opened.
        val back = { driver.top.onBackPressed(); driver.settle(1000) }
        back()
        assertEquals(listOf("Harbor Daily", "El Faro Diario", "Le Matin de Paris"), driver.open("searchWorldNewsWrapper").titles())
        back()
        assertEquals(listOf("Circuit Notes", "Bits y Bytes", "Octet Libre"), driver.open("searchTechBlogsWrapper").titles())
        back()
        assertEquals(usTop, driver.open("searchMostPopularWrapper").titles())
    }

    @Test
    fun searchByCityShowsTheCitysJournals() {
        // searchCityWrapper opens SelectCityActivity; picking Chicago returns to MainActivity,
        // listing that city's journals.
        val driver = mainScreen().open("icon#4").open("searchCityWrapper")
        driver.settle(3000) { driver.top is SelectCityActivity && driver.find("Chicago") != null }
        driver.open("Chicago").settle(3000) { driver.top is MainActivity && driver.titles().isNotEmpty() }
        assertEquals(listOf("Lakeside Tribune"), driver.titles())
    }

    @Test
    fun searchByGenreShowsTheGenresJournals() {
        // The same flow for genres, through SelectGenreActivity; Sports lists two journals.
        val driver = mainScreen().open("icon#4").open("searchGenreWrapper")
        driver.settle(3000) { driver.top is SelectGenreActivity && driver.find("Sports") != null }
        driver.open("Sports").settle(3000) { driver.top is MainActivity && driver.titles().isNotEmpty() }
        assertEquals(listOf("Lakeside Tribune", "Metro Sports Wire"), driver.titles())
    }
}
