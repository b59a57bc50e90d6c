/*
 * Wraps a single ExoPlayer instance to play podcast episodes and reports playback state, progress
 * and listening statistics back to the hosting service. playFromMedia releases any previous
 * player, builds a new one, loads the saved listening ratio on an IO coroutine and only then
 * prepares the source, so the first READY callback can seek to the resume point. PlayerListener
 * maps ExoPlayer states to PlaybackStateCompat values through setNewState, which pushes each
 * change to serviceListener. PlayTimer counts whole seconds listened, and those seconds, together
 * with the per-episode entries in sessionPlayStatistics, are flushed by sendStatistics when
 * onStopAndRelease tears the player down.
 */
package com.garlano.mynewsfree.utils.managers.player

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.Gravity
import android.widget.Toast

import com.garlano.mynewsfree.MyNewsApp
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.model.local.shared_preferences.interfaces.PreferencesHelperPodcastPlayerServiceInterface
import com.garlano.mynewsfree.model.pojos.podcasts.MinifiedEpisode
import com.garlano.mynewsfree.model.remote.request.APIBody
import com.garlano.mynewsfree.utils.Util
import com.garlano.mynewsfree.utils.managers.BroadcastSenderManager
import com.garlano.mynewsfree.utils.managers.RecentsManager
import com.garlano.mynewsfree.utils.services.player.PlaybackInfoListener
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter

import java.util.concurrent.Executors
import java.util.concurrent.Future

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PodcastPlayerManager(
        context: Context,
        private val serviceListener: PlaybackInfoListener,
        sharedPreferences: PreferencesHelperPodcastPlayerServiceInterface,
        val application: Application
) : PlayerBaseAdapter(context, sharedPreferences) {
    /**
     * The application context is kept rather than the one passed in, so the manager never holds an
     * Activity or Service context.
     */
    private val context: Context = context.applicationContext
    /**
     * Mirrors the player's play-when-ready flag and survives player rebuilds; onStopAndRelease
     * copies the player's value back into it before release.
     */
    private var playWhenReady: Boolean = true
    /**
     * Set from the analytics callback whenever ExoPlayer reports a new audio session; it stays
     * null until the first callback arrives.
     */
    private var audioSessionId: Int? = null
    @SuppressLint("StaticFieldLeak")
    private var exoPlayer: SimpleExoPlayer? = null
    /**
     * Holds the last PlaybackStateCompat constant passed to setNewState, not an ExoPlayer state;
     * availableActions and getPlayBackEnded read it.
     */
    private var state: Int = 0
    override var playerUserVolume: Float = sharedPreferences.volume
    override var playerUserSpeed: Float = sharedPreferences.trackSpeed
    override var currentEpisodeMetadata: MediaMetadataCompat? = null
    /**
     * True from the moment a new episode is loaded until the first READY with playWhenReady, which
     * uses it to seek to the resume point and start the timer.
     */
    private var episodeChanged = false
    /**
     * Furthest position in milliseconds reached in the current episode; seeks and stops only ever
     * raise it, and it is what gets saved as the episode's position.
     */
    private var lastEpisodePlayBackPosition: Long = 0L
    /**
     * Fraction of the episode already heard, loaded from the repository; 0 means start from the
     * beginning.
     */
    private var currentRatio: Float = 0f
    private var startingEpisodeTime = 0F
    /**
     * One statistic per episode id for this session; a second play of the same episode replaces
     * its entry, and sendStatistics empties the map.
     */
    private var sessionPlayStatistics: HashMap<Long, APIBody.PodcastStatistic> = hashMapOf()
    override fun getPlaybackCurrentPosition() = exoPlayer?.currentPosition ?: 0L

    override fun getPlaybackBufferedPosition() = exoPlayer?.bufferedPosition ?: 0L

    override fun getPlaybackDuration() = exoPlayer?.duration ?: 0L

    override fun isPlaying() = exoPlayer?.playWhenReady ?: false

    /**
     * True only when the reported state is PAUSED and the position has reached or passed the
     * duration.
     */
    override fun getPlayBackEnded() = state == PlaybackStateCompat.STATE_PAUSED && getPlaybackCurrentPosition() >= getPlaybackDuration()

    private var componentListener: Player.EventListener = PlayerListener()
    /**
     * Shared by every player this manager builds, since playFromMedia hands the same meter to each
     * new instance.
     */
    private val BANDWIDTH_METER = DefaultBandwidthMeter()
    private val playTimer = PlayTimer()

    /**
     * lastKnownPositionSec is in seconds and is converted to milliseconds, but it is only used
     * when the media URI differs from the episode that was loaded before.
     */
    override fun playFromMedia(metadata: MediaMetadataCompat, lastKnownPositionSec: Long) {
        // Releasing first saves the old episode's ratio and position and sends its statistics
        // before any field is overwritten.
        if (exoPlayer != null) onStopAndRelease()

        // The metadata keys are reused: the media URI holds the stream address, the media id holds
        // the episode id, and the disc number holds the podcast id.
        val mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)
        val episodeId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
        val podcastId = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DISC_NUMBER)

        // With an empty URI nothing is built or played, although any previous player has already
        // been released above.
        if (mediaId.isNotEmpty()) {
            val trackSelectionFactory = AdaptiveTrackSelection.Factory()
            val trackSelector = DefaultTrackSelector(trackSelectionFactory)
            val renderersFactory = DefaultRenderersFactory(context)

            // Each episode gets a fresh player configured with the user's saved volume and speed.
            exoPlayer = SimpleExoPlayer.Builder(context, renderersFactory).setTrackSelector(trackSelector).setLoadControl(DefaultLoadControl()).setBandwidthMeter(BANDWIDTH_METER).build().also { exoPlayer ->
                exoPlayer.volume = playerUserVolume
                exoPlayer.playbackParameters = PlaybackParameters(playerUserSpeed)

                exoPlayer.addAnalyticsListener(object : AnalyticsListener {
                    override fun onAudioSessionIdChanged(eventTime: AnalyticsListener.EventTime, sessionId: Int) {
                        try {
                            audioSessionId = sessionId
                        } catch (e: Throwable) {
                            Toast.makeText(MyNewsApp.sInstance.applicationContext, "Error initializing equalizer", Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onAudioEnabled(eventTime: AnalyticsListener.EventTime, counters: DecoderCounters) { }
                    override fun onAudioDisabled(eventTime: AnalyticsListener.EventTime, counters: DecoderCounters) { }
                    override fun onAudioUnderrun(eventTime: AnalyticsListener.EventTime, bufferSize: Int, bufferSizeMs: Long, elapsedSinceLastFeedMs: Long) { }
                    override fun onAudioInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format) { }
                    override fun onAudioDecoderInitialized(eventTime: AnalyticsListener.EventTime, decoderName: String, initializedTimestampMs: Long, initializationDurationMs: Long) { }
                })

                val oldEpisodeMetadata = currentEpisodeMetadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)
                // Keeps the furthest position when the same URI is reloaded; for a different or
                // first episode it starts from the caller's last known position.
                if (currentEpisodeMetadata == null || oldEpisodeMetadata == null || (oldEpisodeMetadata != mediaId)) {
                    lastEpisodePlayBackPosition = Util.secToMilli(lastKnownPositionSec)
                }

                val mediaSource =  buildMediaSource(episodeId, Uri.parse(mediaId))
                currentEpisodeMetadata = metadata
                // Non-numeric episode ids get no statistic entry, so the later stat updates keyed
                // by id find nothing.
                episodeId.toLongOrNull()?.let { addStatistic(it, podcastId) } // statistics

                exoPlayer.addListener(componentListener)
                episodeChanged = true
                val instance = Repository.getInstance(application)
                val parsedEpisodeId = episodeId.toLongOrNull()
                // The ratio is loaded off the main thread; preparation starts once it is set, so
                // the first READY reads it.
                CoroutineScope(Job() + Dispatchers.IO).launch {
                    val ratio = parsedEpisodeId?.let { instance.getInProgressEpisodeRatio(it) }
                    // Ratios at or above 0.975 count as finished, so playback restarts from 0,
                    // e.g. 0.99 becomes 0 while 0.4 is kept.
                    val loadedRatio = if (ratio != null && ratio < 0.975) ratio else 0F
                    // Posting to the player's application looper runs prepare on the thread the
                    // player was built on.
                    Handler(exoPlayer.applicationLooper).post {
                        // If the player was replaced or released while the ratio loaded, this
                        // check skips preparing the stale instance.
                        if (this@PodcastPlayerManager.exoPlayer === exoPlayer) {
                            currentRatio = loadedRatio
                            // Passing resetPosition false and resetState true prepares from the
                            // start; the resume seek happens later on READY, using currentRatio.
                            exoPlayer.prepare(mediaSource, false, true)
                        }
                    }
                }
            }

            // The recents entry and its broadcast are skipped entirely when the episode id is not
            // a number.
            try { // push to recents
                val id = episodeId.toLong()
                val iconUrl = metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI)
                val artworkUri = metadata.getString(MediaMetadataCompat.METADATA_KEY_ART_URI)
                val providedTitle = metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE)
                RecentsManager.getInstance(application, Repository.getInstance(application)).apply{
                    addRecent(MinifiedEpisode(iconUrl, artworkUri, podcastId, id, providedTitle, false))
                }
                BroadcastSenderManager.getInstance().apply {
                    sendBroadcast(createNewRecentIntent(), application.applicationContext)
                }
            } catch (e: NumberFormatException) {}

            play()
        }
    }

    /**
     * Records an entry with the current ISO timestamp twice, zero, true and the two ids; later
     * callbacks update its start date, played time and success flag.
     */
    private fun addStatistic(episodeId: Long, podcastId: Long) {
        val nowDate = Util.getTimestampAsISODate(Util.getUnixTimeStamp())
        sessionPlayStatistics.put(episodeId, APIBody.PodcastStatistic(nowDate, nowDate, 0, true, podcastId, episodeId))
    }

    /**
     * Using the episode id as cache key means cached data is found by episode rather than by
     * stream URL.
     */
    private fun buildMediaSource(episodeId: String, uri: Uri): MediaSource {
        return ProgressiveMediaSource.Factory(MyNewsApp.sInstance.buildPlayerDataSourceFactory()).apply{
            setCustomCacheKey(episodeId)
        }.createMediaSource(uri)
    }

   /**
    * Steps outside 1..60 seconds return from the whole method without seeking; e.g. 10 s at 595
    * 000 of 600 000 ms clamps to 600 000.
    */
   override fun forwardSec(sec: Long) {
        exoPlayer?.let { player ->
            if (sec !in 1..60) return
            var playbackPos = player.currentPosition + Util.secToMilli(sec)
            if (playbackPos >= player.duration ) playbackPos = player.duration
            if (playbackPos > lastEpisodePlayBackPosition) lastEpisodePlayBackPosition = playbackPos
            player.seekTo(playbackPos)
        }
    }



    /**
     * Same 1..60 second rule as forwardSec; e.g. rewinding 30 s from 10 000 ms clamps to 0.
     */
    override fun rewindSec(sec: Long) {
        exoPlayer?.let { player ->
            if (sec !in 1..60) return
            var playbackPos = player.currentPosition - Util.secToMilli(sec)
            if (playbackPos < 0 ) playbackPos = 0
            if (playbackPos > lastEpisodePlayBackPosition) lastEpisodePlayBackPosition = playbackPos
            player.seekTo(playbackPos)
        }
    }

    /**
     * Clamps the speed to 0.5..3.0 before applying and saving it, e.g. 4.0 becomes 3.0 and 0.2
     * becomes 0.5, so the saved preference is always within range.
     */
    override fun changePlaybackSpeed(speed: Float) {
        var newSpeed = speed

        if (newSpeed < 0.5f) {
            newSpeed = 0.5f
        }

        if (newSpeed > 3.0f) {
            newSpeed = 3.0f
        }

        exoPlayer?.let { exoPlayer->
            exoPlayer.playbackParameters = PlaybackParameters(newSpeed)
        }
        playerUserSpeed = newSpeed
        sharedPreferences.trackSpeed = newSpeed
    }

    /**
     * position is in seconds and is multiplied to milliseconds, then clamped to 0..duration; e.g.
     * 30 s on a 20 000 ms episode seeks to 20 000.
     */
    override fun seekTo(position: Long) {
        exoPlayer?.let { player ->
            val longPos = position * 1000
            var finalPos = longPos
            if (longPos> player.duration) finalPos=  player.duration
            else if (finalPos< 0) finalPos= 0

            if (finalPos > lastEpisodePlayBackPosition) lastEpisodePlayBackPosition = finalPos
            player.seekTo(0, finalPos)
        }
    }

    /**
     * Only sets the start date while episodeChanged is still true, that is before the first READY
     * has run; a toLong on a non-numeric id would throw here.
     */
    override fun onPlay() {
        playWhenReady = true
        exoPlayer?.apply { // resuming
            setPlayWhenReady(this@PodcastPlayerManager.playWhenReady)

            // stats // resumed
            if (episodeChanged) {
                val episodeId = currentEpisodeMetadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)?.toLong()
                episodeId?.let {
                    sessionPlayStatistics[episodeId]?.let {
                        it.mStartDate = Util.getUnixTimeStamp().toString()
                    }
                }
            }
        }
    }

    /**
     * Pauses the timer first so paused seconds stop counting toward time played, then persists the
     * progress ratio on an IO coroutine.
     */
    override fun onPause() {
        playWhenReady = false
        playTimer.pauseTimer()
        exoPlayer?.apply { // pausing
            setPlayWhenReady(this@PodcastPlayerManager.playWhenReady)
            currentEpisodeMetadata?.let { metadata ->
                val idString = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)

                try {
                    val episodeId = idString.toLong()
                    // Ratio is position over duration, e.g. 300 000 / 600 000 = 0.5; at 0.98 or
                    // more (590 000 / 600 000 ≈ 0.983) the saved ratio is removed instead.
                    val newRatio = currentPosition.toFloat() / duration.toFloat()

                    CoroutineScope(Job() + Dispatchers.IO).launch {
                        val instance = Repository.getInstance(application)
                        if (newRatio >= 0.98) {
                            instance.removeEpisodeRatio(episodeId)
                        } else instance.updateEpisodeRatio(episodeId, newRatio)
                    }
                } catch (t: Throwable) {
                }
            }
        }
    }

    /**
     * Flips only the play flag and touches neither the timer nor the statistics.
     */
    fun onPlayOrPause() {
        playWhenReady = !playWhenReady
        exoPlayer?.setPlayWhenReady(playWhenReady)
    }

    /**
     * The values are copied into a list before clearing, so the coroutine sends this snapshot
     * while new entries start in an empty map.
     */
    fun sendStatistics() {
        val statList = sessionPlayStatistics.values.toList()
        sessionPlayStatistics.clear()

        CoroutineScope(Job()).launch {
            Repository.getInstance(application)
                .sendPlayerStatistics(statList)
        }
    }

    /**
     * Called before every new episode and on stop; after it exoPlayer is null, so every other
     * method becomes a no-op until playFromMedia runs again.
     */
    override fun onStopAndRelease() {
        exoPlayer?.apply {
            stop()

            // Uses the same 0.98 threshold as onPause to drop or update the saved ratio.
            val newRatio = currentPosition.toFloat() / duration.toFloat()

            val episodeId = getEpisodeId()

            if (episodeId !=null) {
                CoroutineScope(Job() + Dispatchers.IO).launch {
                    val instance = Repository.getInstance(application)
                    if (newRatio >= 0.98) {
                        instance.removeEpisodeRatio(episodeId.toLong())
                    } else instance.updateEpisodeRatio(episodeId.toLong(), newRatio)
                }

                // stats // pause/finish/fail
                sessionPlayStatistics[episodeId.toLong()]?.let { it.mTimePlayed = playTimer.time.toInt() }

            }

            // The listener is detached before release so this manager's own STOPPED report below
            // is the last state it sends for this player.
            removeListener(componentListener)
            sendStatistics()
            playTimer.stopTimer()
            currentEpisodeMetadata?.let { metadata ->
                this@PodcastPlayerManager.playWhenReady = this@apply.playWhenReady
                val position  = currentPosition
                val duration = duration

                // The final position is saved only if it is further than any earlier one, and both
                // stores receive it in seconds.
                if (position > lastEpisodePlayBackPosition) lastEpisodePlayBackPosition = position

                val episodeId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                if (!episodeId.isNullOrBlank()) {
                    // save the current playback state of the episode
                MyNewsApp.sInstance.playerPodcastEpisodesCatalog.updateSeekBarPositionEpisode(episodeId, Util.milliToSec(lastEpisodePlayBackPosition))
                serviceListener.saveEpisodeStatus(episodeId.toLong(), Util.milliToSec(lastEpisodePlayBackPosition), Util.milliToSec(duration))
                }
            }
            // Reported before release while the player is still set, though STOPPED reports
            // position and duration as 0 anyway.
            setNewState(PlaybackStateCompat.STATE_STOPPED)
            release()
        }
        exoPlayer = null
    }

    /**
     * The player gets the value clamped to 0..1, e.g. 1.4 plays at 1.0; only user commands update
     * the stored volume.
     */
    override fun setVolume(volume: Float, userCommand: Boolean) {
        exoPlayer?.volume =  when {
            volume > 1.0f -> 1.0f
            volume < 0.0f -> 0.0f
            else -> volume
        }
        if (userCommand) {
            playerUserVolume = volume
            sharedPreferences.volume = volume
        }
    }

    /**
     * Position and duration are reported only for PLAYING; every other state reports 0 for both,
     * with the user speed and the current elapsed realtime.
     */
    private fun setNewState(newPlayerState: Int) {
        state = newPlayerState
        var reportPosition: Long = 0
        var reportDuration: Long = 0
        if (state == PlaybackStateCompat.STATE_PLAYING){
            reportPosition = exoPlayer?.currentPosition ?: 0
            reportDuration = exoPlayer?.duration ?: 0
        }
        // Start building a new PlaybackState.

        val stateBuilder = PlaybackStateCompat.Builder().apply {
            setActions(availableActions)
            setState(state, reportPosition, playerUserSpeed, SystemClock.elapsedRealtime())
            setExtras(Bundle().apply {
                putLong("STREAM_DURATION", reportDuration)
            })
        }

        // Tell the Service that there has been a playback state change via this Listener.
        Log.d("TEST-PLAY", "player set NEW STATE")
        serviceListener.onPlaybackStateChange(stateBuilder.build())
    }

    /**
     * Derived from the last reported state; while buffering, only play-from-media-id is offered,
     * replacing the base actions too.
     */
    val availableActions: Long
        get() {
            var baseActions = PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
                    PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH or
                    PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                    PlaybackStateCompat.ACTION_SKIP_TO_NEXT
            baseActions = when (state) {
                PlaybackStateCompat.STATE_STOPPED -> baseActions or
                        PlaybackStateCompat.ACTION_PLAY or
                        PlaybackStateCompat.ACTION_PAUSE

                PlaybackStateCompat.STATE_PLAYING -> baseActions or
                        PlaybackStateCompat.ACTION_PAUSE or
                        PlaybackStateCompat.ACTION_STOP or
                        PlaybackStateCompat.ACTION_SEEK_TO or
                        PlaybackStateCompat.ACTION_REWIND or
                        PlaybackStateCompat.ACTION_FAST_FORWARD

                PlaybackStateCompat.STATE_PAUSED -> baseActions or
                        PlaybackStateCompat.ACTION_PLAY or
                        PlaybackStateCompat.ACTION_STOP or
                        PlaybackStateCompat.ACTION_SEEK_TO or
                        PlaybackStateCompat.ACTION_REWIND or
                        PlaybackStateCompat.ACTION_FAST_FORWARD

                PlaybackStateCompat.STATE_BUFFERING -> PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID

                else -> baseActions or
                        PlaybackStateCompat.ACTION_PLAY_PAUSE or
                        PlaybackStateCompat.ACTION_PLAY or
                        PlaybackStateCompat.ACTION_PAUSE or
                        PlaybackStateCompat.ACTION_STOP
            }

            return baseActions
        }

    /**
     * Translates ExoPlayer callbacks into statistic updates, timer changes and PlaybackStateCompat
     * reports; most callbacks only log.
     */
    inner class PlayerListener : Player.EventListener {

        override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) { Log.d("Media Player", "onTimelineChanged") }

        override fun onRepeatModeChanged(repeatMode: Int) { Log.d("Media Player", "onRepeatModeChanged") }
        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) { Log.d("Media Player", "onShuffleModeEnabledChanged") }

        override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) { Log.d("Media Player", "onTracksChanged") }

        override fun onSeekProcessed() { Log.d("Media Player", "onSeekProcessed") }
        override fun onPositionDiscontinuity(reason: Int) { Log.d("Media Player", "onPositionDiscontinuity") }
        override fun onLoadingChanged(isLoading: Boolean) { Log.d("Media Player", "onLoadingChanged") }
        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) { Log.d("Media Player", "onPlaybackParametersChanged") }

        /**
         * Shows a toast naming the error type, which stays empty for types other than source,
         * renderer and unexpected, then marks the episode's statistic as failed and reports ERROR.
         */
        override fun onPlayerError(error: ExoPlaybackException) {
            Log.d("Media Player", "onPlayerError")
            error?.apply {
                var errorMessage = ""
                when (type) {
                    ExoPlaybackException.TYPE_SOURCE -> {
                        errorMessage = "TYPE_SOURCE"
                        Log.e(TAG, "TYPE_SOURCE: " + sourceException.message)
                    }
                    ExoPlaybackException.TYPE_RENDERER -> {
                        errorMessage = "TYPE_RENDERER"
                        Log.e(TAG, "TYPE_RENDERER: " + rendererException.message)
                    }
                    ExoPlaybackException.TYPE_UNEXPECTED -> {
                        errorMessage = "TYPE_UNEXPECTED"
                        Log.e(TAG, "TYPE_UNEXPECTED: " + unexpectedException.message)
                    }
                }

                with(Toast.makeText(context, "Unable to connect ($errorMessage)", Toast.LENGTH_SHORT)) {
                    setGravity(Gravity.BOTTOM, 0, 0)
                    show()
                }
            }

            val episodeId = currentEpisodeMetadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)?.toLong()

            // stats // failed
            episodeId?.let {
                sessionPlayStatistics[episodeId]?.let { it.mSuccess = false }
            }

            setNewState(PlaybackStateCompat.STATE_ERROR)
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            Log.d("Media Player", "onPlayerStateChanged")
            Log.d(TAG, "onPlayerStateChanged: " + playbackState)
            when (playbackState) {
                // Lets the service handle the finished episode before the STOPPED state is
                // reported.
                Player.STATE_ENDED -> {
                    Log.d(TAG, "onPlayerStateChanged: ENDED")
                    serviceListener.onPlaybackEpisodeFinish()
                    setNewState(PlaybackStateCompat.STATE_STOPPED)
                }

                Player.STATE_IDLE -> {
                    val episodeId = currentEpisodeMetadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)?.toLong()
                    episodeId?.let {
                        // The played time is copied only while a player still exists, then the
                        // timer task is cancelled.
                        sessionPlayStatistics[episodeId]?.let { if (exoPlayer != null) it.mTimePlayed = playTimer.time.toInt() }
                    }
                    playTimer.stopTimer()
                    Log.d(TAG, "onPlayerStateChanged: IDLE")
                    setNewState(PlaybackStateCompat.STATE_STOPPED)
                }

                Player.STATE_BUFFERING -> {
                    Log.d(TAG, "onPlayerStateChanged: BUFFERING")
                    setNewState(PlaybackStateCompat.STATE_BUFFERING)
                    // Pausing on buffering keeps loading time out of the played seconds; the next
                    // READY resumes it.
                    playTimer.pauseTimer()
                }

                Player.STATE_READY -> {
                    Log.d(TAG, "onPlayerStateChanged: READY")
                    // READY with playWhenReady false is reported as PAUSED.
                    if (playWhenReady) {
                        if (episodeChanged) {
                            exoPlayer?.let { player ->
                                startingEpisodeTime = player.duration * currentRatio
                                player.seekTo(0, startingEpisodeTime.toLong())
                                playTimer.startTimer()
                                episodeChanged = false
                            }

                            val episodeId = currentEpisodeMetadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)?.toLong()

                            // stats // started
                            episodeId?.let {
                                sessionPlayStatistics[episodeId]?.let { it.mStartDate = Util.getTimestampAsISODate(Util.getUnixTimeStamp()) }
                            }
                        } else { // setting timer accordingly
                            // Later READY events, after a pause or buffering, resume the timer
                            // instead of restarting it.
                            playTimer.resumeTimer()
                        }
                        setNewState(PlaybackStateCompat.STATE_PLAYING)
                    } else {
                        setNewState(PlaybackStateCompat.STATE_PAUSED)
                    }
                }
                else -> {}
            }
        }

    }

    /**
     * Counts whole seconds of listening on a background thread; a pause's length is added to
     * startingTime on resume, so time excludes paused spans.
     */
    inner class PlayTimer {
        @Volatile var startingTime: Long = 0
        @Volatile var pausedStartingTime: Long = 0
        @Volatile var time: Long = 0
        @Volatile var pausedTime: Long = 0
        @Volatile var paused = false

        /**
         * Starts measuring a pause; the running task fills pausedTime from pausedStartingTime.
         */
        fun pauseTimer() {
            pausedStartingTime = System.currentTimeMillis() / 1000
            pausedTime = 0
            paused = true
        }

        /**
         * Example: start at 100 s, pause at 130 s (time 30), resume at 150 s: pausedTime 20 shifts
         * startingTime to 120, so at 160 s time is 40.
         */
        fun resumeTimer() {
            startingTime += pausedTime
            paused = false
        }

        /**
         * Cancels any earlier counting task so only one runs, then counts from now.
         */
        fun startTimer() {
            timerRunnableTaskFuture?.cancel(true)

            startingTime = System.currentTimeMillis() / 1000
            timerRunnableTaskFuture = executorService.submit(timerRunnable)
        }

        /**
         * Cancelling interrupts the task, which ends its loop; time keeps its last value for the
         * stat updates.
         */
        fun stopTimer() {
            timerRunnableTaskFuture?.cancel(true)
        }

        /**
         * A single-thread executor, so each new task runs only after the cancelled one has
         * stopped.
         */
        val executorService = Executors.newSingleThreadExecutor()
        var timerRunnableTaskFuture: Future<*>? = null
        // keeps counting elapsed (or paused) seconds until the task is cancelled
        val timerRunnable: Runnable = (object : Runnable {
            override fun run() {
                // Loops until interrupted, recomputing time or pausedTime from the clock in whole
                // seconds on every pass.
                while (!Thread.currentThread().isInterrupted) {
                    val currentSec: Long = System.currentTimeMillis() / 1000

                    if (!paused) {
                        time = currentSec - startingTime
                    } else {
                        pausedTime = (currentSec - pausedStartingTime)
                    }
                }
            }
        })
    }

    companion object {
        /**
         * Log tag used by PlayerListener's state and error messages.
         */
        val TAG = PodcastPlayerManager::class.simpleName
    }
}
