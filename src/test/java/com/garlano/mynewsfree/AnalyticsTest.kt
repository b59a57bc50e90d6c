/*
 * Opens a journal from the main list, then reads the analytics events that were logged under "FA"
 * and the "Success" log of the remote config fetch. It ends by reading one config value through
 * the shared manager.
 */
package com.garlano.mynewsfree

import com.garlano.mynewsfree.utils.managers.firebase.FirebaseRemoteConfigManager
import com.garlano.mynewsfree.view.JournalDetailedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * Opening a journal logs its analytics event (the analytics stand-in logs events under
 * "FA"); the remote config fetch completes and the values are the app's defaults.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    /**
     * Looks for a log entry with exactly this message, which the fetch writes once it has
     * completed.
     */
    private fun fetched() = ShadowLog.getLogsForTag("Success").any { it.msg == "Fetched and activated remote config keys/values" }

    @Test
    fun openedJournalIsLoggedAndRemoteConfigFetchCompletesWithTheDefaults() {
        val driver = AppDriver().launch()
        driver.settle(20000) { driver.find("Harbor Daily") != null }
        assertTrue(driver.tap("Harbor Daily"))
        // Waits for both the opened journal and the finished fetch, because they happen
        // independently.
        driver.settle(10000) { driver.top is JournalDetailedActivity && fetched() }

        val events = ShadowLog.getLogsForTag("FA").map { it.msg }
        // The assertion message lists every logged event, so a failure shows what was logged.
        assertTrue(events.toString(), events.any { it.contains("opened_newspaper") && it.contains("newspaper_name=Harbor Daily") })
        assertTrue("remote config fetch completed", fetched())
        // This value is read only after the fetch has been seen completing.
        assertEquals(3L, FirebaseRemoteConfigManager.getInstance().getInteractionsBetweenInterstitials())
    }
}
