package com.garlano.mynewsfree.model.remote.repository

import com.garlano.mynewsfree.model.remote.NewsAPI

// Relies on the API's default argument for the request parameter.
internal suspend fun NewsAPI.fetchWorldNews() =
    getWorldNews()
