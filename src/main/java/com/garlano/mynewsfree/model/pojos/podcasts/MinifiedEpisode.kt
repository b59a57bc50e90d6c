/*
 * Holds an episode's id and title with its podcast's id, both image URLs and a download flag.
 */
package com.garlano.mynewsfree.model.pojos.podcasts

data class MinifiedEpisode(
        val image_url_small_podcast: String,
        val image_url_large_podcast: String,
        val id_podcast: Long,
        val id_episode: Long,
        val title_episode: String,
        val download_flag: Boolean
)
