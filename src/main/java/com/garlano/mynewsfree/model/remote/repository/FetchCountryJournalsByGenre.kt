package com.garlano.mynewsfree.model.remote.repository

/**
 * Genre id goes first, then country; both are Long, so swapping them still compiles.
 */
internal suspend fun RemoteRepository.fetchCountryJournalsByGenre(genreId: Long, countryId: Long) =
    newsAPI.getCountryJournalsByGenre(genreId, countryId)
