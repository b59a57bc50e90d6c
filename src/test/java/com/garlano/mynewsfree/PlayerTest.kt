package com.garlano.mynewsfree

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.TextView
import com.garlano.mynewsfree.library.discretescrollview.DiscreteScrollView
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.view.PodcastDetailActivity
import com.garlano.mynewsfree.view.base.BaseActivity
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import kotlin.math.abs

/**
 * An episode tapped in the podcasts tab plays in the media browser service, and the player
 * panel's controls drive the player.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp") // a phone's screen: the max player's episode page fits
class PlayerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val driver = AppDriver()
    private val state get() = (driver.top as BaseActivity<*>).viewModel.playbackState.value?.state
    private val player: SimpleExoPlayer
        get() = ReflectionHelpers.getField(ReflectionHelpers.getField<Any>(driver.services.values.single(), "exoplayerAdapter"), "exoPlayer")

    private fun text(id: String) = (driver.find(id) as? TextView)?.text?.toString()

    /** The view with that id in the picker's centred item: the episode the max player shows. */
    private fun centred(id: String): View {
        val picker = driver.views().filterIsInstance<DiscreteScrollView>().single()
        val item = (0 until picker.childCount).map { picker.getChildAt(it) }.minBy { abs(it.left + it.right - picker.width) }
        return item.findViewById<View>(app.resources.getIdentifier(id, "id", app.packageName))!!
    }

    private fun await(what: String, check: () -> Boolean) {
        driver.settle(10000, check)
        assertTrue(what, check())
    }

    @Test
    fun playsAnEpisodeAndItsControlsDriveThePlayer() {
        // A user who has answered the rater (app sessions add up over the tests run before).
        Repository.getInstance(RuntimeEnvironment.getApplication()).sharedPreferences.consumeRater()
        driver.launch()
        await("main screen") { driver.find("Harbor Daily") != null }
        driver.settle(2000)
        driver.tap("icon#3")
        await("podcasts tab") { driver.find("Morning Signal") != null }
        driver.tap("Morning Signal")
        await("podcast detail") { driver.top is PodcastDetailActivity && driver.find("Morning Signal: Tuesday") != null }
        val statistics = StandInServerSetup.server.statisticsCount()
        val sent = StandInServerSetup.server.requestLog().count { it.endsWith("/statistics") }
        val sends = { StandInServerSetup.server.requestLog().count { it.endsWith("/statistics") } - sent }

        // The service plays the podcast's second episode in the foreground, with its notification.
        driver.tap("Morning Signal: Tuesday")
        await("playing") { state == PlaybackStateCompat.STATE_PLAYING && player.currentPosition > 500 }
        assertTrue(player.currentMediaItem!!.playbackProperties!!.uri.toString().endsWith("/audio/e5012.wav"))
        assertEquals("Morning Signal: Tuesday", text("tv_title_activity_main_player_min"))
        assertEquals("Morning Signal", text("tv_episode_title_activity_main_player_min"))
        assertFalse(shadowOf(driver.services.values.single() as Service).isForegroundStopped)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1)
        assertEquals("Morning Signal: Tuesday", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())

        // Pause keeps the position and stores the progress.
        driver.tap("ib_play_icon_activity_main_player_min")
        await("paused") { state == PlaybackStateCompat.STATE_PAUSED }
        val pausedAt = player.currentPosition
        driver.settle(500)
        assertFalse(player.playWhenReady)
        assertEquals(pausedAt, player.currentPosition)
        await("progress stored") { runBlocking { Repository.getInstance(app).getInProgressEpisodeRatio(5012) } ?: 0f > 0f }

        // The max player: volume, speed and the episode's seek bar.
        driver.tap("tv_title_activity_main_player_min")
        await("max player") { driver.find("ib_sound_incon_activity_main_player_max_media_player_controler") != null }
        // The picker centres the playing episode.
        await("playing episode in the picker") { (centred("tv_episode_name_activity_main_player_max_dsv_episode_item") as TextView).text == "Morning Signal: Tuesday" }
        driver.tap("ib_sound_incon_activity_main_player_max_media_player_controler")
        driver.settle(300)
        driver.drag(driver.find("sb_volume_activity_main_player_max_media_player_controler")!!, 0.5f)
        await("volume") { player.volume == 0.5f }
        driver.tap("ib_speed_up_icon_activity_main_player_max_media_player_controler")
        driver.settle(300)
        driver.drag(driver.find("sb_speed_up_activity_main_player_max_media_player_controler")!!, 1f)
        await("speed") { player.playbackParameters.speed == 2f }
        driver.drag(centred("sb_episode_activity_main_player_max_dsv_episode_item"), 0.5f)
        // The player buffers at the new position, and a tap on play counts once it is paused again.
        await("seek") { player.currentPosition == 10000L && state == PlaybackStateCompat.STATE_PAUSED }

        // Play, then rewind to the start.
        driver.tap("ib_play_icon_activity_main_player_max_media_player_controler")
        await("playing again") { state == PlaybackStateCompat.STATE_PLAYING }
        driver.tap("ib_rewind_icon_activity_main_player_max_media_player_controler")
        await("rewound") { player.currentPosition < 1000 }

        // The previous episode from the picker; the first one's statistics reach the server.
        driver.tap("Morning Signal: Monday")
        await("previous episode") { player.currentMediaItem!!.playbackProperties!!.uri.toString().endsWith("/audio/e5011.wav") }
        await("statistics") { StandInServerSetup.server.statisticsCount() > statistics }

        // Forward goes to its end, and the player goes on to the next one.
        driver.tap("ib_forward_icon_activity_main_player_max_media_player_controler")
        await("next episode") { player.currentMediaItem!!.playbackProperties!!.uri.toString().endsWith("/audio/e5012.wav") }
        // The finished episode is no longer in progress.
        await("finished") { runBlocking { Repository.getInstance(app).getInProgressEpisodeRatio(5011) } == null }
        // Each send holds only the episode that was left: the first one's are not sent again.
        await("statistics sent twice") { sends() >= 2 }
        await("one entry a send") { StandInServerSetup.server.statisticsCount() - statistics == sends() }

        // Back closes the max player, then the podcast's page; both episodes show under the podcasts' recents.
        driver.top.onBackPressed()
        driver.settle(500)
        driver.top.onBackPressed()
        await("podcasts tab again") { driver.find("Top Podcasts") != null }
        driver.views().filterIsInstance<TabLayout>().last().getTabAt(3)!!.select()
        await("recents") { driver.find("Morning Signal: Monday") != null && driver.find("Morning Signal: Tuesday") != null }
    }
}
