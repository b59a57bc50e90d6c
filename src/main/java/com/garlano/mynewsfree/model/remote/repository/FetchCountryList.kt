package com.garlano.mynewsfree.model.remote.repository

/**
 * Suspend function, so it must be called from a coroutine or another suspend function.
 */
internal suspend fun RemoteRepository.fetchCountries() =
    newsAPI.getCountryList()
