/*
 * Tests the podcasts tab through AppDriver. podcastsTab and openPodcast return a driver on the tab
 * or on a podcast's detail. tabMenu and pickTab work through the popup menu of tab names, taking
 * the menu Robolectric last recorded. favouritesTabShows waits until the favourites tab is on
 * screen before it answers. Subscription state is checked both on screen and in the server's
 * favorites for the device's token, using podcast ids 501 and 502.
 */
package com.garlano.mynewsfree

import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.view.MainActivity
import com.garlano.mynewsfree.view.PodcastDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowPopupMenu

/** The podcasts tab, a podcast's detail, subscribing and unsubscribing (also offline). */
@RunWith(RobolectricTestRunner::class)
class PodcastsTest {
    private val repository get() = Repository.getInstance(RuntimeEnvironment.getApplication())
    /**
     * A getter: each read asks the server again for the favorites stored under the current device
     * token.
     */
    private val favoritesOnServer get() = StandInServerSetup.server.favoritesOf(repository.sharedPreferences.deviceToken)

    /** Launches the app and opens its podcasts tab, the third of the main tabs' icons. */
    private fun podcastsTab(): AppDriver {
        val driver = AppDriver().launch()
        driver.settle(60000) { driver.top is MainActivity && driver.find("Harbor Daily") != null }
        // tap returns whether there was anything to tap, so a missing icon fails here at once.
        assertTrue(driver.tap("icon#3"))
        return driver.settle(30000) { driver.find("Morning Signal") != null }
    }

    private fun openPodcast(driver: AppDriver, podcast: String): AppDriver {
        assertTrue(driver.tap(podcast))
        return driver.settle(30000) { driver.top is PodcastDetailActivity && driver.find("tv_episode_name_activity_podcast_detail_episode_item") != null }
    }

    /** Opens the podcasts tab menu: the names of the country's tabs. */
    private fun tabMenu(driver: AppDriver): PopupMenu {
        assertTrue(driver.tap("button_menu_fragment_podcasts"))
        // The popup is not in the activity's view tree, so the shadow's record of the latest popup
        // is returned.
        return ShadowPopupMenu.getLatestPopupMenu()
    }

    /** Picks a tab from the tab menu, as the user taps its item. */
    private fun pickTab(driver: AppDriver, tab: String) {
        // The menu is opened first so its item text is there to tap.
        tabMenu(driver)
        assertTrue(driver.tap(tab))
    }

    /** Whether the favourites tab shows the podcast, once that tab fills the screen and its list is as expected. */
    private fun favouritesTabShows(driver: AppDriver, podcast: String, expected: Boolean): Boolean {
        driver.settle(30000) { driver.top is MainActivity }
        pickTab(driver, "Favorites")
        driver.settle(30000) {
            // The two absent texts show that neither Top Podcasts' grid nor an episode list is on
            // screen, so only the favourites tab's content is compared with expected.
            driver.find("Historias de Radio") == null && driver.find("Morning Signal: Wednesday") == null && (driver.find(podcast) != null) == expected
        }
        // Read again after the wait, so a timeout reports what is actually on screen rather than
        // expected.
        return driver.find(podcast) != null
    }

    @Test
    fun podcastsTabShowsTheHomeTabsOfTheCountry() {
        val driver = podcastsTab()
        // The menu items' titles, in menu order.
        assertEquals(listOf("Top Podcasts", "Latest Episodes", "Favorites", "Recents"), tabMenu(driver).menu.children.map { it.title.toString() }.toList())
        // The first podcast grid is preselected.
        assertNotNull(driver.find("Historias de Radio"))
        pickTab(driver, "Latest Episodes")
        driver.settle(30000) { driver.find("The Quiet Telescope") != null }
        assertNotNull(driver.find("The Quiet Telescope"))
    }

    @Test
    fun aPodcastOpensItsDetailWithItsEpisodes() {
        val driver = openPodcast(podcastsTab(), "Morning Signal")
        assertEquals("Harbor Audio", (driver.find("tv_title_episode_activity_main_player_max") as TextView).text.toString())
        assertNotNull(driver.find("Morning Signal: Wednesday"))
        // The list scrolls to the podcast's oldest episode.
        (driver.find("rv_podcast_episodes_podcast_detail_activity") as RecyclerView).scrollToPosition(2)
        driver.settle(30000) { driver.find("Morning Signal: Monday") != null }
        assertNotNull(driver.find("Morning Signal: Monday"))
    }

    @Test
    fun subscribingListsThePodcastInFavouritesAndOnTheServerUnsubscribingRemovesIt() {
        val driver = openPodcast(podcastsTab(), "Morning Signal")
        // The same button subscribes here and, tapped again later on the same podcast,
        // unsubscribes.
        driver.tap("b_subscribe_podcast_detail_activity")
        // Waits on the server, not the screen: the subscription must reach it.
        driver.settle(30000) { 501L in favoritesOnServer }
        assertTrue(501L in favoritesOnServer)
        driver.top.onBackPressed()
        assertTrue(favouritesTabShows(driver, "Morning Signal", true))

        pickTab(driver, "Top Podcasts")
        // Back on Top Podcasts so Morning Signal can be tapped in its grid again.
        driver.settle(30000) { driver.find("Historias de Radio") != null }
        openPodcast(driver, "Morning Signal").tap("b_subscribe_podcast_detail_activity")
        driver.settle(30000) { 501L !in favoritesOnServer }
        assertTrue(501L !in favoritesOnServer)
        driver.top.onBackPressed()
        assertFalse(favouritesTabShows(driver, "Morning Signal", false))
    }

    @Test
    fun subscribingOfflineReachesTheServerOnceOnline() {
        val driver = openPodcast(podcastsTab(), "Deep Field Science")
        driver.offline()
        // Waits for the offline banner before the tap, so the app is offline when it subscribes.
        driver.settle(30000) { driver.find("notificationBannerWrapper") != null }
        driver.tap("b_subscribe_podcast_detail_activity")
        driver.settle(2000)
        // Two seconds later, the server still has no 502.
        assertTrue(502L !in favoritesOnServer)

        driver.online()
        // Once online, the subscription made offline arrives without another tap.
        driver.settle(30000) { 502L in favoritesOnServer }
        assertTrue(502L in favoritesOnServer)
    }
}
