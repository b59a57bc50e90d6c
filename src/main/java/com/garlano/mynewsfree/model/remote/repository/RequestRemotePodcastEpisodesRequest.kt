/*
 * Fetches a podcast's episodes via the given PodcastsAPI, with a fixed first argument.
 */
package com.garlano.mynewsfree.model.remote.repository

import com.garlano.mynewsfree.model.remote.PodcastsAPI

internal suspend fun RemoteRepository.requestRemotePodcastEpisodesRequest(api: PodcastsAPI, podcastId: Long) =
	api.getPodcastsEpisodes("mytuner_podcasts_android", podcastId)
