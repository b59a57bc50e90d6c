/*
 * Value record of a partly watched episode: podcast images and ids, episode title, a float
 * watch_percentage and a long duration, compared field by field.
 */
package com.garlano.mynewsfree.model.pojos.podcasts

data class EpisodeInProgress(val image_url_small_podcast: String,
                             val image_url_large_podcast: String,
                             val id_podcast: Long,
                             val id_episode: Long,
                             val title_episode: String,
                             val watch_percentage: Float,
                             val duration: Long)
