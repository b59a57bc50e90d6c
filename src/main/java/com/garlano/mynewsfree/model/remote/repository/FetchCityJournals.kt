package com.garlano.mynewsfree.model.remote.repository

/**
 * City id goes first, then country; both are Long, so swapping them still compiles.
 */
internal suspend fun RemoteRepository.fetchCityJournals(cityId: Long, countryId: Long) =
    newsAPI.getCityJournalsByCountry(cityId, countryId)
