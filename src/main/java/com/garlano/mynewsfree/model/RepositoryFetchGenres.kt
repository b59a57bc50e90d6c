/*
 * Fetches genres remotely, stores them through storeGenres and returns them when the result is Ok
 * and non-empty; otherwise it falls back to the local genres.
 */
package com.garlano.mynewsfree.model

import com.garlano.mynewsfree.model.converters.EntityToPojoConverter

suspend fun Repository.fetchGenresBody(): GenericViewResult<*> {
    try {
        remoteRepository.fetchGenres()?.let { result ->
            result.convertToGenericViewResult { genres ->
                storeGenres(genres)
                genres
            }.also { if (it is GenericViewResult.Ok<*> && (it.value as Collection<*>).isNotEmpty()) return it }
        }

        // The local list is wrapped as Ok even when it is empty.
        localRepository.getGenres()
            .let { return GenericViewResult.Ok(EntityToPojoConverter.genreCollection(it)) }
    } catch (e: Exception) {
        return GenericViewResult.Error(Exception("Error found while fetching genres"))
    }
}
