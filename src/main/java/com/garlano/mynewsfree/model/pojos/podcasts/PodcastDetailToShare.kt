/*
 * Pairs a podcast's id with its name as one immutable value.
 */
package com.garlano.mynewsfree.model.pojos.podcasts

data class PodcastDetailToShare(
    val id_podcast: Long,
    val name_podcast: String
)
