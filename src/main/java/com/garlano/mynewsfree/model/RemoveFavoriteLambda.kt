/*
 * Stores the favorites list's timestamp locally, then returns the same list unchanged.
 */
package com.garlano.mynewsfree.model

import com.garlano.mynewsfree.model.remote.response.APIResponse

internal suspend fun Repository.removeFavoriteLambda(favoritesList: APIResponse.Favorites): APIResponse.Favorites {
    localRepository.setFavoriteTimeStamp(favoritesList.timestamp)
    return favoritesList
}
