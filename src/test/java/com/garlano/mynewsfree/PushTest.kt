package com.garlano.mynewsfree

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.utils.services.firebase_push_notifications.MyFirebaseMessagingService
import com.garlano.mynewsfree.view.MainActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 16: a new push token is registered with the server; a message shows a notification that
 * opens the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    @Test
    fun newTokenReachesTheServerAndAMessageOpensTheApp() {
        val driver = AppDriver().launch()
        driver.settle(20000) { driver.top is MainActivity }
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

        service.onNewToken("fcm-token-16")
        val deviceToken = Repository.getInstance(service.application).sharedPreferences.deviceToken!!
        val end = System.currentTimeMillis() + 10000
        while (StandInServerSetup.server.pushTokenOf(deviceToken) == null && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals("fcm-token-16", StandInServerSetup.server.pushTokenOf(deviceToken))

        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString(MyFirebaseMessagingService.DATA_PODCAST_NAME, "Harbor Talk")
            putString(MyFirebaseMessagingService.DATA_EPISODE_TITLE, "Tides")
        }))
        val notification = shadowOf(service.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("New episode of Harbor Talk", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Tides", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
    }
}
