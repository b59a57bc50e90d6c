/*
 * Suspending NewsAPI extension forwarding genreId, then countryId, in that order, to
 * getCountryJournalsByGenre.
 */
package com.garlano.mynewsfree.model.remote.repository

import com.garlano.mynewsfree.model.remote.NewsAPI

internal suspend fun NewsAPI.fetchCountryJournalsByGenre(genreId: Long, countryId: Long) =
    getCountryJournalsByGenre(genreId, countryId)
