/*
 * Holds one catalog entry: the API episode, its player metadata, its queue index and its last seek
 * position.
 */
package com.garlano.mynewsfree.utils.managers.player.contentcatalogs

import android.support.v4.media.MediaMetadataCompat

import com.garlano.mynewsfree.model.remote.response.APIResponse

data class MediaData(
        var playerItem: APIResponse.PodcastEpisode,
        var metadata : MediaMetadataCompat,
        var index : Int,
        var current_position: Long)
