/*
 * Holds a podcast list row without counts; only isSubscribed can change after construction.
 */
package com.garlano.mynewsfree.model.pojos.podcasts

data class GenericVerticalListPodcast(
        val id: Long,
        val name: String,
        val artist_name: String,
        val image_url_small: String,
        var isSubscribed: Boolean)
