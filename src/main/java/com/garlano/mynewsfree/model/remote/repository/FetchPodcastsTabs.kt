/*
 * Suspending PodcastsAPI extension handing the given PodcastsTabsBody unchanged to getPodcastsTabs
 * and returning its result.
 */
package com.garlano.mynewsfree.model.remote.repository

import com.garlano.mynewsfree.model.remote.PodcastsAPI

import com.garlano.mynewsfree.model.remote.request.APIBody

internal suspend fun PodcastsAPI.fetchPodcastsTabs(body: APIBody.PodcastsTabsBody) =
    getPodcastsTabs(body)
