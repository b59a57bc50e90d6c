package com.garlano.mynewsfree.model.remote.repository

import com.garlano.mynewsfree.model.remote.request.APIBody

/**
 * Goes through podcastsAPI, not newsAPI; the body is passed on as given.
 */
internal suspend fun RemoteRepository.fetchPodcastsTabs(body: APIBody.PodcastsTabsBody) =
    podcastsAPI.getPodcastsTabs(body)
