/*
 * Flat value record joining an episode with its podcast's id, name and small image; url is the
 * only nullable field, and download_flag is a plain boolean.
 */
package com.garlano.mynewsfree.model.pojos.podcasts

data class BasicVerticalEpisode(val id_podcast: Long,
                                val name_podcast: String,
                                val image_url_small_podcast: String,
                                val url: String?,
                                val id_episode: Long,
                                val title_episode: String,
                                val download_flag: Boolean)
