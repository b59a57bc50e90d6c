/*
 * Wraps a concrete player behind play, pause and stop calls that handle Android audio focus and
 * the becoming-noisy broadcast before handing off to the subclass hooks onPlay, onPause and
 * onStopAndRelease. play only reaches onPlay when focus is granted, and then also registers the
 * noisy receiver; pause and stopAndRelease unregister it. The inner focus listener reacts to focus
 * changes by pausing, resuming or lowering volume through the same public methods. The shared flag
 * playOnAudioFocus carries the intent to resume across a transient loss, so a later gain can
 * restart playback. Subclasses supply playback state, position, speed and volume through the
 * abstract members.
 */
package com.garlano.mynewsfree.utils.managers.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.support.v4.media.MediaMetadataCompat
import android.util.Log

import com.garlano.mynewsfree.model.local.shared_preferences.interfaces.PreferencesHelperPodcastPlayerServiceInterface

abstract class PlayerBaseAdapter(context: Context, protected val sharedPreferences: PreferencesHelperPodcastPlayerServiceInterface) {

    companion object {
        const val EXOPLAYER_MIN_VOLUME : Float = 0f
        const val EXOPLAYER_MAX_VOLUME : Float = 1f
        private val TAG: String = PlayerBaseAdapter::class.java.simpleName
        /**
         * Volume used while ducking; a user volume at or below this value is left as it is.
         */
        const val MEDIA_VOLUME_DUCK = 0.2f
        const val MEDIA_VOLUME_DEFAULT = 1.0f

        const val EXOPLAYER_SPEED_MIN : Float = 0.5f
        const val EXOPLAYER_SPEED_OFFSET : Float = 0.5f
        const val EXOPLAYER_SPEED_MAX : Float = 3f
        const val EXOPLAYER_SPEED_DEFAULT : Float = 1f
        /**
         * Built once and reused by every registration of audioNoisyReceiver.
         */
        private val AUDIO_NOISY_INTENT_FILTER = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
    }

    /**
     * The receiver is registered and unregistered on this application context, not on the context
     * passed in.
     */
    private val applicationContext: Context = context.applicationContext
    private val audioNoisyReceiver: BroadcastReceiver
    abstract var currentEpisodeMetadata: MediaMetadataCompat?

    // Control params
    private var playOnAudioFocus = false                    // Indicates if playback should start after we regain audio focus
    private var audioNoisyReceiverRegistered = false        // Indicates if the BECOME_NOISY receiver is registered
    private val audioManager: AudioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val audioFocusHelper: AudioFocusHelper

    // Player methods to override
    abstract fun isPlaying(): Boolean
    protected abstract fun onPlay()
    protected abstract fun onPause()
    protected abstract fun onStopAndRelease()
    abstract fun playFromMedia(metadata: MediaMetadataCompat, last_known_position_sec: Long)
    abstract fun setVolume(volume: Float, userCommand: Boolean = true)
    abstract fun forwardSec(sec: Long)
    abstract fun rewindSec(sec: Long)
    abstract fun seekTo(position: Long)
    abstract fun getPlaybackCurrentPosition(): Long
    abstract fun getPlaybackBufferedPosition(): Long
    abstract fun getPlaybackDuration(): Long
    abstract fun getPlayBackEnded() : Boolean;
    abstract var playerUserSpeed: Float
    abstract fun changePlaybackSpeed(speed: Float)
    abstract var playerUserVolume: Float

    /**
     * Null when no episode metadata is set or the metadata has no media id.
     */
    fun getEpisodeId(): String ? {
        return this.currentEpisodeMetadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
    }

    fun play() {
        // When focus is denied nothing else happens: no receiver is registered and onPlay is not
        // called.
        if (audioFocusHelper.requestAudioFocus()) {
            registerAudioNoisyReceiver()
            onPlay()
        }
    }

    fun stopAndRelease() {
        audioFocusHelper.abandonAudioFocus()
        unregisterAudioNoisyReceiver()
        onStopAndRelease()
    }

    fun pause() {
        // After a transient loss playOnAudioFocus is true, so focus is kept and the listener stays
        // subscribed to get the AUDIOFOCUS_GAIN that resumes playback.
        if (!playOnAudioFocus) {
            audioFocusHelper.abandonAudioFocus()
        }
        unregisterAudioNoisyReceiver()
        onPause()
    }

    init {

        // Pauses on ACTION_AUDIO_BECOMING_NOISY, sent for example when headphones are unplugged,
        // but only while playing; pause() then unregisters this same receiver.
        audioNoisyReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action) {
                    if (isPlaying()) pause()
                }
            }
        }

        audioFocusHelper = AudioFocusHelper()
    }

    private fun registerAudioNoisyReceiver() {
        // The flag keeps registration to a single one; unregistering a receiver that is not
        // registered throws IllegalArgumentException, so unregister checks the same flag.
        if (!audioNoisyReceiverRegistered) {
            applicationContext.registerReceiver(audioNoisyReceiver, AUDIO_NOISY_INTENT_FILTER)
            audioNoisyReceiverRegistered = true
        }
    }

    private fun unregisterAudioNoisyReceiver() {
        if (audioNoisyReceiverRegistered) {
            applicationContext.unregisterReceiver(audioNoisyReceiver)
            audioNoisyReceiverRegistered = false
        }
    }

    private inner class AudioFocusHelper : AudioManager.OnAudioFocusChangeListener {
        internal fun requestAudioFocus(): Boolean {
            // Asks for lasting gain on the music stream; any result other than
            // AUDIOFOCUS_REQUEST_GRANTED counts as denied.
            val result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
            return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        }

        internal fun abandonAudioFocus() {
            audioManager.abandonAudioFocus(this)
        }

        override fun onAudioFocusChange(focusChange: Int) {
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN -> {
                    Log.d(TAG, "onAudioFocusChange: AUDIOFOCUS_GAIN")
                    // Play because we have audio focus or if we were playing and we have duck
                    if (playOnAudioFocus && !isPlaying()) {
                        play()
                    } else if (isPlaying()) {   // Restore volume because it was ducking
                        setVolume(playerUserVolume, false)
                    }
                    // Cleared after either branch, so only the first gain after a transient loss
                    // can restart playback.
                    playOnAudioFocus = false
                }

                AudioManager.AUDIOFOCUS_LOSS -> {
                    Log.d(TAG, "onAudioFocusChange: AUDIOFOCUS_LOSS")
                    // Because playOnAudioFocus is cleared first, pause() below also abandons focus
                    // and unregisters the noisy receiver.
                    audioManager.abandonAudioFocus(this)
                    playOnAudioFocus = false
                    pause()
                }

                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    Log.d(TAG, "onAudioFocusChange: AUDIOFOCUS_LOSS_TRANSIENT")
                    if (isPlaying()) {
                        // Set before pause() so that pause keeps audio focus instead of abandoning
                        // it.
                        playOnAudioFocus = true
                        pause()
                    }
                }

                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    Log.d(TAG, "onAudioFocusChange: AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK")
                    // Example: a user volume of 0.8 drops to 0.2 and is set back to 0.8 by the
                    // next AUDIOFOCUS_GAIN while playing, and a user volume of 0.1 is not changed;
                    // userCommand false marks both changes as not coming from the user.
                    if(playerUserVolume > MEDIA_VOLUME_DUCK)
                        setVolume(MEDIA_VOLUME_DUCK, false)
                }
            }
        }
    }
}
