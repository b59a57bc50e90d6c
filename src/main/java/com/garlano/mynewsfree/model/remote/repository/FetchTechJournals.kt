package com.garlano.mynewsfree.model.remote.repository

/**
 * Return type is inferred from newsAPI.getTechJournals and changes with it.
 */
internal suspend fun RemoteRepository.fetchTechBlogs() =
    newsAPI.getTechJournals()
