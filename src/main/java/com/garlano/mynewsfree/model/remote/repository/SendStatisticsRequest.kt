/*
 * Hands a statistics body to the supplied PodcastsAPI; the call's return value passes through
 * unchanged.
 */
package com.garlano.mynewsfree.model.remote.repository

import com.garlano.mynewsfree.model.remote.PodcastsAPI
import com.garlano.mynewsfree.model.remote.request.APIBody

internal suspend fun RemoteRepository.sendStatisticsRequest(api: PodcastsAPI, statisticsBody: APIBody.Statistics) =
	api.sendStatistics(statisticsBody)
