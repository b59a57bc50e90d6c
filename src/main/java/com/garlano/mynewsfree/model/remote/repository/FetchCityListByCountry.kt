/*
 * Suspending NewsAPI extension forwarding cityId unchanged to getCityListByCountry and returning
 * its result.
 */
package com.garlano.mynewsfree.model.remote.repository

import com.garlano.mynewsfree.model.remote.NewsAPI

internal suspend fun NewsAPI.fetchCitiesByCountry(cityId: Long) =
    getCityListByCountry(cityId)
