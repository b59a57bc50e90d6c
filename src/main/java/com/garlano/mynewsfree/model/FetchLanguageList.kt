/*
 * Returns the language list. A successful remote list is stored and returned, and the stored
 * languages are read when the remote answer is null, failed or empty.
 */
package com.garlano.mynewsfree.model

import com.garlano.mynewsfree.model.converters.EntityToPojoConverter

suspend fun Repository.fetchLanguageListBody(): GenericViewResult<*> {

    try {
        val remoteResponse = remoteRepository.fetchLanguageList()

        if (remoteResponse != null) {
            val remoteResult = remoteResponse.convertToGenericViewResult { result ->

                storeLanguages(result)
                result
            }

            if (remoteResult is GenericViewResult.Ok && remoteResult.value.isNotEmpty()) {
                return remoteResult
            }
        }

        // Fall back to the locally stored languages when the remote result is unusable
        val languagesData = localRepository.getAllanguages()
        return GenericViewResult.Ok(EntityToPojoConverter.languageCollection(languagesData))
    } catch (ex: Exception) {

    }
    // Reached only after an exception from the remote call, the store or the local read, since the
    // try block returns on every other path.
    return GenericViewResult.Error(Exception("Error found while fetching most language list"))
}
