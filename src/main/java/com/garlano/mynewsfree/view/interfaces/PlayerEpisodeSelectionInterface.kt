/*
 * Callbacks for seeking, progress text, episode selection and list visibility; unlike the other
 * selection interfaces, each method here is abstract.
 */
package com.garlano.mynewsfree.view.interfaces

interface PlayerEpisodeSelectionInterface {

    fun playerEpisodeSeekTo(episode_id: Long, progress: Long)

    fun updatePlayerOtherProgressViewText(episode_id: Long, position: Int, max: Int);

    fun episodeSelected(podcast_id: Long, episode_id: Long)

    fun enablePlayerList(visibility: Boolean)

}
