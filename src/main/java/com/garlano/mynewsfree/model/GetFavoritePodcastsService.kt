/*
 * Asks the remote favorites sync endpoint for this device's favorite podcasts with a single "get"
 * operation, and saves the returned timestamp locally.
 */
package com.garlano.mynewsfree.model

import com.garlano.mynewsfree.model.GenericViewResult.Error
import com.garlano.mynewsfree.model.remote.request.APIBody
import com.garlano.mynewsfree.utils.Util

suspend fun Repository.getFavoritePodcastsServiceBody(): GenericViewResult<*> = try {
    // A missing token is turned into an empty string, so null and blank tokens both give the
    // not-registered Error without any remote call.
    val deviceToken = localRepository.getDeviceToken() ?: ""
    val timestamp = Util.getUnixTimeStamp()

    if (deviceToken.isBlank()) {
        Error(Throwable("Device is not registered"))
    } else {
        val operations = mutableListOf(APIBody.SyncFavoriteOperation("get"))
        val favoritesData = APIBody.SyncFavoritesBody(
            "mytuner_podcasts_android",
            deviceToken, "", timestamp
        ).also {
            it.operations = operations
        }

        remoteRepository.syncFavourites(favoritesData)?.convertToGenericViewResult { favorites ->
            localRepository.setFavoriteTimeStamp(favorites.timestamp)
            favorites
        }
                ?: Error(Exception("Error found with certificate"))
    }
} catch (e: Exception) {
    Error(Exception("Error found while retrieving favorite podcasts"))
}
