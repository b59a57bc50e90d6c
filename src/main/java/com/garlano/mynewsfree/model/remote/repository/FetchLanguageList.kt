package com.garlano.mynewsfree.model.remote.repository

/**
 * No parameters; the return type is whatever newsAPI.getLanguageList declares.
 */
internal suspend fun RemoteRepository.fetchLanguageList() =
    newsAPI.getLanguageList()
