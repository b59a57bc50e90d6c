/*
 * Pairs an episode id with a Long timestamp; both fields are immutable.
 */
package com.garlano.mynewsfree.model.pojos.podcasts

data class MinifiedDownloadedEpisode(
        val episodeId: Long,
        val timestamp: Long
)
