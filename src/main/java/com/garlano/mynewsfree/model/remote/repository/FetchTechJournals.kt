/*
 * Suspending NewsAPI extension whose fetchTechBlogs call simply delegates to getTechJournals.
 */
package com.garlano.mynewsfree.model.remote.repository

import com.garlano.mynewsfree.model.remote.NewsAPI

internal suspend fun NewsAPI.fetchTechBlogs() =
    getTechJournals()
