package com.garlano.mynewsfree.model.remote.repository

/**
 * No parameters; the return type is whatever newsAPI.getGenreList declares.
 */
internal suspend fun RemoteRepository.fetchGenres() =
    newsAPI.getGenreList()
