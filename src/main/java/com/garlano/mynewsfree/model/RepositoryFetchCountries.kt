/*
 * Fetches countries remotely, passes them to storeCountries and returns them when the result is Ok
 * and non-empty; otherwise it reads all countries from the local store.
 */
package com.garlano.mynewsfree.model

import com.garlano.mynewsfree.model.converters.EntityToPojoConverter

suspend fun Repository.fetchCountriesBody(): GenericViewResult<*> {
    try {
        remoteRepository.fetchCountries()?.let { result ->
            result.convertToGenericViewResult { countries ->
                storeCountries(countries)
                countries
            }.also { if (it is GenericViewResult.Ok<*> && (it.value as Collection<*>).isNotEmpty()) return it }
        }

        localRepository.getAllCountries()
            .let { return GenericViewResult.Ok(EntityToPojoConverter.countryCollection(it)) }
    } catch (e: Exception) {
        // Any exception, whether remote or local, ends in this one Error.
        return GenericViewResult.Error(Exception("Error found while fetching countries"))
    }
}
