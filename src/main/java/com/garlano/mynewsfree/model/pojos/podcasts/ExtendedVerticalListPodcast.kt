/*
 * Holds a podcast row for a vertical list with subscriber and episode counts; only isSubscribed
 * can change after construction.
 */
package com.garlano.mynewsfree.model.pojos.podcasts

data class ExtendedVerticalListPodcast(
        val id: Long,
        val name: String,
        val artist_name: String,
        val image_url_small: String,
        val n_subscribers: Int,
        val n_episodes: Int,
        var isSubscribed: Boolean)
