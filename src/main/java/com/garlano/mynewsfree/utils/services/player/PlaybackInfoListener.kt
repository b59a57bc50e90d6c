/*
 * Abstract callbacks a player reports through: playback state changes, episode completion,
 * notification image refresh and saving an episode's position and maximum position.
 */
package com.garlano.mynewsfree.utils.services.player

import android.support.v4.media.session.PlaybackStateCompat

abstract class PlaybackInfoListener {
    abstract fun onPlaybackStateChange(state: PlaybackStateCompat)
    abstract fun onPlaybackEpisodeFinish()
    /**
     * Used to update the notification image.
     */
    abstract fun updateNotificationImage()

    abstract fun saveEpisodeStatus(episode_id: Long, position_sec: Long, max_position_sec: Long)
}
