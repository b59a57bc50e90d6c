/*
 * Launches the app and waits until the server holds AppDriver.PUSH_TOKEN under the device's token.
 * It then sends a push through the driver and checks the one notification posted: its title, its
 * text and the activity its content intent opens.
 */
package com.garlano.mynewsfree

import android.app.Notification
import android.app.NotificationManager
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A new push token is registered with the server; a message shows a notification that
 * opens the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    @Test
    fun newTokenReachesTheServerAndAMessageOpensTheApp() {
        // The device's push service hands the app a token at launch.
        val driver = AppDriver().launch()
        driver.settle(20000) { driver.top is MainActivity }
        val deviceToken = Repository.getInstance(driver.top.application).sharedPreferences.deviceToken!!
        // The server is polled directly every 20 ms, for up to 10 s, rather than through settle.
        val end = System.currentTimeMillis() + 10000
        while (StandInServerSetup.server.pushTokenOf(deviceToken) == null && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(AppDriver.PUSH_TOKEN, StandInServerSetup.server.pushTokenOf(deviceToken))

        driver.push("Harbor Talk", "Tides")
        // single() fails if the message posted no notification or more than one.
        val notification = shadowOf(driver.top.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("New episode of Harbor Talk", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Tides", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The content intent's saved intent names MainActivity as its component.
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
    }
}
