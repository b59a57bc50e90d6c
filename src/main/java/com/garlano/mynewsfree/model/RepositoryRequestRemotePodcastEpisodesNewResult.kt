/*
 * Suspend pass-through that returns the given episodes response unchanged.
 */
package com.garlano.mynewsfree.model

import com.garlano.mynewsfree.model.remote.response.APIResponse

suspend fun requestRemotePodcastEpisodesNewResult(value: APIResponse.PodcastEpisodes) =
        value
