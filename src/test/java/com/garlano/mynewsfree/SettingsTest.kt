/*
 * Robolectric tests that drive the app through AppDriver and check the settings tab and the rating
 * prompt, reading state back from the repository and its preferences. Every test starts from
 * cleared preferences, reaches the main screen through mainScreen and switches tabs by position
 * with tab. The country test restores the country it found in a finally block, because the
 * repository is obtained through getInstance for the application and outlives a single test. The
 * rater test counts sessions by hand and moves the process lifecycle through stop and start to
 * reach the fifth session.
 */
package com.garlano.mynewsfree

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.utils.Util
import com.garlano.mynewsfree.view.MainActivity
import com.garlano.mynewsfree.view.RaterActivity
import com.garlano.mynewsfree.view.SelectCountryActivity
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The settings tab changes the country, contacts support and rates the app; the
 * rater asks once enough sessions are counted, and not after it is answered.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val repository get() = Repository.getInstance(app)
    private val prefs get() = repository.sharedPreferences

    @Before
    fun startClean() {
        // commit writes synchronously, so no session count or exit timestamp from an earlier test
        // can show or hide the rater at the next launch.
        prefs.preferences.edit().clear().commit()
    }

    private fun mainScreen() = AppDriver().launch().apply { settle(10000) { top is MainActivity && find("Harbor Daily") != null } }

    private fun tab(driver: AppDriver, position: Int) {
        // Uses the first TabLayout among the driver's views; getTabAt gives null past the last
        // tab, and the !! turns that into a failure.
        driver.views().filterIsInstance<TabLayout>().first().getTabAt(position)!!.view.performClick()
        driver.settle(1000)
    }

    @Test
    fun settingsChangesTheCountryContactsSupportAndRatesTheApp() {
        val driver = mainScreen()
        // Kept for the finally block, so the country picked here does not carry into later tests.
        val before = runBlocking { repository.getSelectedCountry() }!!
        try {
            tab(driver, 4)
            assertTrue(driver.tap("chooseCountryWrapper"))
            driver.settle(5000) { driver.top is SelectCountryActivity && driver.find("Spain") != null }
            assertTrue(driver.tap("Spain"))
            driver.settle(3000) { driver.top is MainActivity }
            tab(driver, 0)
            driver.settle(5000) { driver.find("El Faro Diario") != null }
            assertNotNull(driver.find("El Faro Diario"))
            // The tap must also have stored the choice, not only changed what is on screen.
            assertEquals("ES", runBlocking { repository.getSelectedCountry() }!!.isoCode)
            tab(driver, 2)
            driver.settle(5000) { driver.find("Populares") != null }
            assertNotNull(driver.find("Populares"))

            tab(driver, 4)
            assertTrue(driver.tap("contactUsWrapper"))
            // The started intent wraps the email intent in EXTRA_INTENT, so the action and the
            // recipients are checked on the inner one.
            val email = shadowOf(driver.top).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SENDTO, email.action)
            assertEquals(listOf("support@mynews.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())

            // RaterActivity, opened from settings, goes straight to the store.
            assertTrue(driver.tap("rateAppWrapper"))
            // peek leaves the started activity queued, so the next line can still take it and read
            // its data.
            driver.settle(5000) { shadowOf(app).peekNextStartedActivity()?.scheme == "market" }
            assertEquals("market://details?id=com.garlano.mynewsfree", shadowOf(driver.top).nextStartedActivity.dataString)
            assertTrue(driver.top is MainActivity)
        } finally {
            runBlocking { repository.changeSelectedCountry(before.id) }
        }
    }

    @Test
    fun raterAsksOnceTheSessionsAreCountedAndNotAfterItIsAnswered() {
        // Four sessions are counted before launch, so the prompt needs one more.
        repeat(4) { prefs.incrementSessionCount() }
        // Opened a moment after it was left: still the fourth session.
        prefs.lastExitedAppTimestamp = Util.unixTimeStamp
        assertTrue(mainScreen().settle(1000).top is MainActivity)

        // Back after more than half an hour away: the process lifecycle counts the fifth session.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        // 31 * 60 = 1860 seconds before now, just past the half hour, so the next start counts as
        // a new session.
        prefs.lastExitedAppTimestamp = Util.unixTimeStamp - 31 * 60
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)

        val driver = AppDriver().launch()
        // The rater's yes view appearing shows the fifth session brought up RaterActivity.
        driver.settle(10000) { driver.find("tv_rater_yes") != null }
        assertTrue(driver.top is RaterActivity)
        assertTrue(driver.tap("Yes!"))
        driver.settle(3000) { driver.find("Rate now") != null }
        assertTrue(driver.tap("Rate now"))
        assertEquals("market://details?id=com.garlano.mynewsfree", shadowOf(driver.top).nextStartedActivity.dataString)
        driver.settle(1000)
        assertTrue(driver.top is MainActivity)

        // Once answered, a fresh launch reaches MainActivity without the prompt.
        assertTrue(mainScreen().settle(1000).top is MainActivity)
    }
}
