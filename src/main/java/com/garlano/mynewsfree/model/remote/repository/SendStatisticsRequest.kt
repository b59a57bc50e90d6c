package com.garlano.mynewsfree.model.remote.repository

import com.garlano.mynewsfree.model.remote.PodcastsAPI
import com.garlano.mynewsfree.model.remote.request.APIBody

/**
 * This is not suspend, so it can be called outside a coroutine.
 */
internal fun RemoteRepository.sendStatisticsRequest(api: PodcastsAPI, statisticsBody: APIBody.Statistics) =
	api.sendStatistics(statisticsBody)
