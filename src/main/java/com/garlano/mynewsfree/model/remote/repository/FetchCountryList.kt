/*
 * Suspending NewsAPI extension returning whatever getCountryList yields, with no handling of its
 * own.
 */
package com.garlano.mynewsfree.model.remote.repository

import com.garlano.mynewsfree.model.remote.NewsAPI

internal suspend fun NewsAPI.fetchCountries() =
    getCountryList()
