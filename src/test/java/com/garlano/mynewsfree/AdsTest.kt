/*
 * Checks the app's two ad placements by driving it through AppDriver: it waits on the main screen
 * for an AdView in the banner container and for the journal list, then opens and closes a journal.
 * The interstitial check relies on the "Ads" log that the ad SDK writes, and that log persists for
 * the whole test.
 */
package com.garlano.mynewsfree

import android.view.ViewGroup
import com.garlano.mynewsfree.view.JournalDetailedActivity
import com.garlano.mynewsfree.view.MainActivity
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * The main screen shows a banner; closing a journal shows an interstitial (the ad SDK's
 * stand-in loads no ad and logs what it is asked to show).
 */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * The count covers the whole test's log, so it shows how many interstitials have been shown so
     * far.
     */
    private fun interstitialsShown() = ShadowLog.getLogsForTag("Ads").count { it.msg.startsWith("Interstitial shown") }

    @Test
    fun bannerOnTheMainScreenAndInterstitialAfterClosingAJournal() {
        val driver = AppDriver().launch()
        // The container is looked up on each call because the top activity changes. The lambda
        // gives null while another activity is on top.
        val banner = { (driver.top as? MainActivity)?.findViewById<ViewGroup>(R.id.banner_container) }
        // settle does not fail when time runs out, so the assertion below does the checking.
        driver.settle(20000) { banner()?.getChildAt(0) is AdView && driver.find("Harbor Daily") != null }
        assertTrue("banner container holds an AdView", banner()?.getChildAt(0) is AdView && banner()!!.isShown)
        // The count is zero here, so any later interstitial comes from closing the journal.
        assertTrue(interstitialsShown() == 0)

        assertTrue(driver.tap("Harbor Daily"))
        driver.settle(10000) { driver.top is JournalDetailedActivity }
        driver.top.onBackPressed()
        driver.settle(10000) { interstitialsShown() > 0 }
        // The count must be exactly one: closing the journal shows a single interstitial.
        assertTrue("an interstitial is shown after the journal closes", interstitialsShown() == 1)
    }
}
