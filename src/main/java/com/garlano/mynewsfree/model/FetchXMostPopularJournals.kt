/*
 * Fetches the listSize most popular journals for a country remotely, and otherwise answers the
 * same query from the local repository.
 */
package com.garlano.mynewsfree.model

import com.garlano.mynewsfree.model.GenericViewResult.Error
import com.garlano.mynewsfree.model.GenericViewResult.Ok
import com.garlano.mynewsfree.model.converters.EntityToPojoConverter

suspend fun Repository.fetchXMostPopularJournalsBody(countryId: Long, listSize: Int): GenericViewResult<*> {
    return try {
            // Storing happens inside the conversion lambda, before the emptiness check, so
            // whatever the lambda receives is stored even when the local fallback is then
            // returned.
            remoteRepository.fetchXMostPopularJournals(countryId, listSize)?.convertToGenericViewResult {
                storeMostPopularJournals(it, countryId)
                it
            }?.takeIf { results -> (results as? Ok<*>)?.let { (it.value as Collection<*>).isNotEmpty() } == true }
                    ?: localRepository.getXMostPopularJournals(countryId, listSize).let {
                    // Fall back to the locally stored journals
                    Ok(EntityToPojoConverter.journalCollection(it))
            }
    } catch (e: Exception) {
        // Exceptions from the remote call, the store step or the local query all end here.
        Error(Exception("Error found while fetching most popular journals"))
    }
}
