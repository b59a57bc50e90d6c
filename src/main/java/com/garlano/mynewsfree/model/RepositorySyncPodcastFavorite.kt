/*
 * Replays favorite actions stored offline to the server in one sync request, with one operation
 * per stored action. An unreadable action store, an empty action list or a missing device token
 * each end the call with an error result, checked in that order. On a non-null reply it waits,
 * refetches the favorites, and only when that refetch succeeds consumes the offline actions and
 * saves the reply's timestamp.
 */
package com.garlano.mynewsfree.model

import com.garlano.mynewsfree.model.remote.request.APIBody
import com.garlano.mynewsfree.model.remote.response.APIResponse
import com.garlano.mynewsfree.utils.Util

import kotlinx.coroutines.delay

/**
 * Synchronize all the offline actions related to the favorites section
 *
 * @return a [GenericViewResult] with the result of the synchronization or a [Throwable]
 */
internal suspend fun Repository.syncPodcastFavoriteBody() : GenericViewResult<*> {
    val deviceId =  localRepository.getDeviceToken()
    val favoriteOfflineActions = try {
        localRepository.getFavoriteOfflineActions()
    } catch (throwable: Throwable) {
        return GenericViewResult.Error(Exception("Error while syncing favorites"))
    }

    if(favoriteOfflineActions.isEmpty()){
        // Nothing to send is still reported as an Error, so callers cannot tell it apart from a
        // failure by type alone.
        return GenericViewResult.Error(Exception("No favorite synching needed"))
    }

    if (deviceId.isNullOrBlank()) {
        return GenericViewResult.Error(Throwable("Device is not registered"))
    }

    var since = localRepository.getFavoriteTimeStamp()
    // A stored value of 0 or below, such as an unset one, falls back to the current unix time.
    if (since <= 0) {
        since = Util.unixTimeStamp
    }

    val requestBody = APIBody.SyncFavoritesBody("YOUR_APP_KEY",deviceId,"", since)

    val syncFavoriteOperations= mutableListOf<APIBody.SyncFavoriteOperation>()

    for (offlineAction in favoriteOfflineActions) {
        val apiSyncFavoriteOperation = APIBody.SyncFavoriteOperation(offlineAction.mAction)
        apiSyncFavoriteOperation.element = APIBody.FavoritePodcastBody(
                offlineAction.mPodcastId,
                offlineAction.mTimestamp,
                offlineAction.mNOrd)
        syncFavoriteOperations.add(apiSyncFavoriteOperation)
    }

    // Always true here, since the action list was checked to be non-empty.
    if (syncFavoriteOperations.isNotEmpty())
        requestBody.operations = syncFavoriteOperations

    return try {
        remoteRepository.syncFavourites(requestBody)?.let { favorites ->
             convertToGenericViewResult(favorites, { success ->
                delay(1250)
                when(val response = getFavoritePodcastsService()){
                    is GenericViewResult.Ok -> {
                        // The refetched favorites list decides which stored offline actions get
                        // consumed.
                        localRepository.consumeFavoriteOfflineActions((response.value as APIResponse.Favorites).favorites)
                        localRepository.setFavoriteTimeStamp(success.timestamp)
                        return@convertToGenericViewResult true
                    }
                    else -> {}
                }
                // When the refetch fails, the stored actions and timestamp stay untouched, so they
                // are sent again on the next sync.
                false
            })
        }?:  GenericViewResult.Error(Exception("Error found with certificate"))
    } catch (throwable: Throwable){
        GenericViewResult.Error(Exception("Error while syncing favorites"))
    }
}
