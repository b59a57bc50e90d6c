/*
 * Episode callbacks with empty default bodies, so an implementer overrides only the events it
 * handles.
 */
package com.garlano.mynewsfree.view.interfaces

interface EpisodeSelectionInterface {

    fun episodeSelected(podcast_id: Long, episode_id: Long){

    }

    fun deleteEpisodeDownload(episode_id: Long){

    }

    fun episodeExtraOptionsSelected(podcast_id: Long, episode_id: Long){

    }
}
