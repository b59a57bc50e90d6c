/*
 * Launches through AppDriver, either with the preferences cleared or with the server stopped, and
 * checks what the splash and the main screen do. mainScreenShown is the shared wait condition:
 * MainActivity on top with Harbor Daily listed. After restarting the server, the tests call
 * onAvailable on every network callback registered with the ConnectivityManager before waiting for
 * the app to recover.
 */
package com.garlano.mynewsfree

import android.content.Context
import android.net.ConnectivityManager
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.view.MainActivity
import com.garlano.mynewsfree.view.SplashScreenActivity
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The splash registers the device, then the main screen opens with its five tabs
 * and the country picked from the server's list; the offline banner follows the connection.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    private val repository get() = Repository.getInstance(RuntimeEnvironment.getApplication())

    private fun mainScreenShown(driver: AppDriver) = driver.top is MainActivity && driver.find("Harbor Daily") != null

    @Test
    fun launchRegistersAndOpensTheMainScreen() {
        // Clearing the preferences drops any stored device token, so the splash must register
        // again.
        repository.sharedPreferences.preferences.edit().clear().commit()
        val driver = AppDriver().launch()
        driver.settle(10000) { mainScreenShown(driver) }

        assertTrue(mainScreenShown(driver))
        // The request log shows the registration went out; the token check after it shows its
        // answer was stored.
        assertTrue(StandInServerSetup.server.requestLog().any { it.contains("register-device") })
        assertNotNull(repository.sharedPreferences.deviceToken)
        // The first TabLayout in the view tree is the main one, with five tabs.
        assertEquals(5, driver.views().filterIsInstance<TabLayout>().first().tabCount)
        // The device's country (en-US under Robolectric) is picked from the server's list.
        assertEquals("US", runBlocking { repository.getSelectedCountry() }!!.isoCode)
    }

    @Test
    fun splashWaitsUntilTheServerRegistersTheDevice() {
        repository.sharedPreferences.preferences.edit().clear().commit()
        // Stopped before launch, so registration cannot complete and the splash stays on top.
        StandInServerSetup.server.stop()
        val driver = AppDriver().launch().settle(4000)
        assertTrue(driver.top is SplashScreenActivity)
        assertEquals(null, repository.sharedPreferences.deviceToken)

        // The server answers again and the device reports its network back.
        StandInServerSetup.start()
        val connectivity = driver.top.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Every callback registered with the shadow ConnectivityManager is told that the current
        // active network is available.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        driver.settle(10000) { mainScreenShown(driver) }
        assertTrue(mainScreenShown(driver))
        assertNotNull(repository.sharedPreferences.deviceToken)
    }

    @Test
    fun offlineBannerShowsWhileTheServerIsUnreachable() {
        val driver = AppDriver().launch()
        driver.settle(10000) { mainScreenShown(driver) }
        // The banner is looked up by its string resource text, read through the top activity.
        val banner = driver.top.getString(R.string.in_app_notification_banner_text)
        assertEquals(null, driver.find(banner))

        // The reachability probe finds the server gone within its 5 s period.
        StandInServerSetup.server.stop()
        // Waits up to 8 s, longer than the 5 s probe period.
        driver.settle(8000) { driver.find(banner) != null }
        assertNotNull(driver.find(banner))

        StandInServerSetup.start()
        val connectivity = driver.top.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        // Once the server is back and the callbacks have fired, the banner must go.
        driver.settle(8000) { driver.find(banner) == null }
        assertEquals(null, driver.find(banner))
    }
}
