/*
 * Loads a city's journals, trying the remote source first and falling back to the local store; any
 * thrown exception becomes an Error result.
 */
package com.garlano.mynewsfree.model

import com.garlano.mynewsfree.model.converters.EntityToPojoConverter

suspend fun Repository.fetchCityJournalsBody(cityId: Long?, countryId: Long?): GenericViewResult<*> {
    return try {
        // Returns here only for a remote Ok holding a non-empty collection; a null, empty or
        // failed response falls through to the local read.
        remoteRepository.fetchCityJournals(cityId, countryId)?.let { result ->
            result.convertToGenericViewResult(
                { storeCityJournalsFrom(it, countryId, cityId) }
            ).also { if (it is GenericViewResult.Ok<*> && (it.value as Collection<*>).isNotEmpty()) return it }
        }

        if (countryId == null || cityId == null) return GenericViewResult.Error(
            Exception("Error found while fetching journals by city")
        )

        localRepository.getCityJournals(countryId, cityId)
            .let { GenericViewResult.Ok(EntityToPojoConverter.journalCollection(it)) }
    } catch (e: Exception) {
        GenericViewResult.Error(Exception("Error found while fetching journals by city"))
    }
}
