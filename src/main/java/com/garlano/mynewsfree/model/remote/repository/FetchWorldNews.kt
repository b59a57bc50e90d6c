package com.garlano.mynewsfree.model.remote.repository

// Relies on the API's default argument for the request parameter.
internal suspend fun RemoteRepository.fetchWorldNews() =
    newsAPI.getWorldNews()
