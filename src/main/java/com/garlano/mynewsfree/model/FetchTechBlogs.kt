/*
 * Returns tech blogs. A successful remote list is stored and returned, and stored blogs, converted
 * as a journal collection, are read when the remote answer is null, failed or empty.
 */
package com.garlano.mynewsfree.model

import com.garlano.mynewsfree.model.converters.EntityToPojoConverter

suspend fun Repository.fetchTechBlogsBody(): GenericViewResult<*> {

    try {
        val remoteResponse = remoteRepository.fetchTechBlogs()

        if (remoteResponse != null) {
            val remoteResult = remoteResponse.convertToGenericViewResult { result ->

                storeTechBlogs(result)
                result
            }

            if (remoteResult is GenericViewResult.Ok && remoteResult.value.isNotEmpty()) {
                return remoteResult
            }
        }

        // Fall back to the locally stored tech blogs when the remote result is unusable
        val techBlogsData = localRepository.getTechBlogs()
        return GenericViewResult.Ok(EntityToPojoConverter.journalCollection(techBlogsData))
    } catch (ex: Exception) {

    }
    // Reached only after an exception, since the try block returns on every other path.
    return GenericViewResult.Error(Exception("Error found while fetching tech blogs"))
}
