package com.garlano.mynewsfree.model.remote.repository

/**
 * Expression body infers the return type, so it follows newsAPI.getCityListByCountry.
 */
internal suspend fun RemoteRepository.fetchCitiesByCountry(cityId: Long) =
    newsAPI.getCityListByCountry(cityId)
