/*
 * Podcast and episode ids with the name and title, compared by value.
 */
package com.garlano.mynewsfree.model.pojos.podcasts

data class EpisodeDetailToShare(val id_podcast: Long, val name_podcast: String, val id_episode: Long, val title_episode: String)
