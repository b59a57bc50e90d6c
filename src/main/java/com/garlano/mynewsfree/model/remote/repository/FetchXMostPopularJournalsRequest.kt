/*
 * Forwards a country's top-journals request, sized by listSize, straight to the given NewsAPI.
 */
package com.garlano.mynewsfree.model.remote.repository

import com.garlano.mynewsfree.model.remote.NewsAPI

internal suspend fun RemoteRepository.xMostPopularJournalsRequest(api: NewsAPI, countryId: Long, listSize: Int) =
	api.getXMostPopularJournalsByCountry(countryId, listSize)
