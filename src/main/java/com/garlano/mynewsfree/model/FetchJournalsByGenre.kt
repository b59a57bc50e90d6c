/*
 * Loads a genre's journals for a country, preferring the remote source, and falls back to local
 * storage when the remote answer is null, failed or empty. Thrown exceptions and null ids both end
 * in a generic Error.
 */
package com.garlano.mynewsfree.model

import com.garlano.mynewsfree.model.converters.EntityToPojoConverter

suspend fun Repository.fetchJournalsByGenreBody(
    genreId: Long?,
    countryId: Long?
): GenericViewResult<*> {
    try {
        val remoteResponse = remoteRepository.fetchCountryJournalsByGenre(genreId, countryId)

        if (remoteResponse != null) {
            // The lambda gets both ids along with the remote list.
            val remoteResult = remoteResponse.convertToGenericViewResult { fetchJournalsByGenreLambda(it, countryId, genreId) }
            if (remoteResult is GenericViewResult.Ok && remoteResult.value.isNotEmpty()) {
                return remoteResult
            }
        }

        // Fall back to the locally stored journals when the remote result is unusable
        if (countryId != null && genreId != null) {
            // Both ids are required here, so if either is null, control drops to the Error below.
            val journalsData = localRepository.getJournalsByGenre(countryId, genreId)
            return GenericViewResult.Ok(EntityToPojoConverter.journalCollection(journalsData))
        }
    } catch (ex: Exception) {
        return GenericViewResult.Error(Exception("Error found while fetching journals by genre"))
    }
    return GenericViewResult.Error(Exception("Error found while fetching journals by genre"))
}
