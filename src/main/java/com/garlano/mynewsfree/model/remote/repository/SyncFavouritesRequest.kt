/*
 * Syncs favourites via the repository's podcastsAPI, or yields null without it.
 */
package com.garlano.mynewsfree.model.remote.repository

import com.garlano.mynewsfree.model.remote.request.APIBody

internal suspend fun RemoteRepository.syncFavouritesRequest(body: APIBody.SyncFavoritesBody) = podcastsAPI?.syncFavorites(body)
