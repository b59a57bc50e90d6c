/*
 * Suspending NewsAPI extension passing cityId and countryId unchanged to getCityJournalsByCountry.
 */
package com.garlano.mynewsfree.model.remote.repository

import com.garlano.mynewsfree.model.remote.NewsAPI

internal suspend fun NewsAPI.fetchCityJournals(cityId: Long, countryId: Long) =
    getCityJournalsByCountry(cityId, countryId)
