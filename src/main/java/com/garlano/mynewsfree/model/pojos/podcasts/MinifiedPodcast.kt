/*
 * Holds a Serializable podcast summary with both image URLs; the nullable isSubscribed may stay
 * unset.
 */
package com.garlano.mynewsfree.model.pojos.podcasts

import java.io.Serializable

data class MinifiedPodcast(
        val id: Long,
        val name: String,
        val artistName: String,
        val image_url_small: String,
        val image_url_large: String,
        var isSubscribed: Boolean?) : Serializable
