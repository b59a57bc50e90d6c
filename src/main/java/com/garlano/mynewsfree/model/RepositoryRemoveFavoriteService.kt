/*
 * Builds a favorites sync request carrying a single "remove" operation for one podcast and sends
 * it through the remote repository. A missing or blank device token ends the call early with an
 * error result. The reply is mapped with removeFavoriteLambda, while a null reply or any thrown
 * exception becomes an error result.
 */
package com.garlano.mynewsfree.model

import com.garlano.mynewsfree.model.remote.request.APIBody
import com.garlano.mynewsfree.utils.Util
import com.garlano.mynewsfree.utils.managers.FavoritePodcastsManager

/**
 * Removes a podcast from the favorites list
 *
 * @param podcastId desired podcast identifier
 * @return a [GenericViewResult] with the result of the removal or a [Throwable]
 */
internal suspend fun Repository.removeFavoriteServiceBody(podcastId: Long) : GenericViewResult<*> {
    val deviceId = localRepository.getDeviceToken()
    val timestamp = Util.unixTimeStamp

    if(deviceId.isNullOrBlank()){
        return GenericViewResult.Error(Throwable("Device is not registered"))
    }

    val syncFavoritesBody = APIBody.SyncFavoritesBody(
        "YOUR_APP_KEY",
        deviceId,
        "",
        timestamp
    )

    val syncFavoriteOperations = mutableListOf<APIBody.SyncFavoriteOperation>()
    // The element's third value is the size of the local favorites list, read before the removal
    // is sent.
    val numberOfFavorites = FavoritePodcastsManager.getInstance(application).favorites.size.toLong()

    val operation = APIBody.SyncFavoriteOperation("remove")
    operation.element = APIBody.FavoritePodcastBody(podcastId, timestamp, numberOfFavorites)

    syncFavoriteOperations.add(operation)
    syncFavoritesBody.operations = syncFavoriteOperations

    return try {
        remoteRepository.syncFavourites(syncFavoritesBody)?.let {  favorites ->
            favorites.convertToGenericViewResult { removeFavoriteLambda(it) }
        } ?: GenericViewResult.Error(Exception("Error found with certificate"))
    } catch (throwable: Exception){
        GenericViewResult.Error(Exception("Error found while removing favorite podcasts"))
    }
}
