/*
 * Sends the search text as-is to the given NewsAPI's journal search.
 */
package com.garlano.mynewsfree.model.remote.repository

import com.garlano.mynewsfree.model.remote.NewsAPI

internal suspend fun RemoteRepository.searchJournalsRequest(api: NewsAPI, searchText: String) =
	api.searchJournals(searchText)
