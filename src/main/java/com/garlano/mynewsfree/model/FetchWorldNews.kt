/*
 * Loads world news from the remote repository, mapping it through a WorldNewsStore built over this
 * repository. It falls back to the local repository's world news when the remote result is null,
 * not Ok, or an empty collection.
 */
package com.garlano.mynewsfree.model

import com.garlano.mynewsfree.model.GenericViewResult.Error
import com.garlano.mynewsfree.model.GenericViewResult.Ok
import com.garlano.mynewsfree.model.converters.EntityToPojoConverter

suspend fun Repository.fetchWorldNewsBody(): GenericViewResult<*> {
    return try {
        // Will fetch from REST or database
        val worldView = remoteRepository.fetchWorldNews()
        val converter = WorldNewsStore(this)::invoke
        (worldView?.convertToGenericViewResult(converter)
            ?.takeIf{ results -> (results as? Ok<*>)?.let { (it.value as Collection<*>).isNotEmpty() } == true }
            ?: localRepository.getWorldNews().let{ localData ->
                // Fall back to the locally stored journals
                Ok(EntityToPojoConverter.journalCollection(localData))
            })
    } catch (e: Exception) {
        // Any exception, including one thrown by the local fallback, becomes this fixed Error, and
        // the original exception is dropped.
        Error(Exception("Error found while fetching world news"))
    }
}
