/*
 * Keeps an in-memory set of favorite podcast IDs in step with the local database and a remote
 * favorites service, and sends a change broadcast whenever a favorite is added or removed locally.
 * One shared instance comes from getInstance. loadFavorites fills the set in the background, so
 * isFavorite can answer from an empty set until that coroutine finishes. Adding and removing call
 * the service before the database, and a service error is stored as an offline action row.
 * syncOfflinePodcasts can replace all local favorites with the service list when the service
 * timestamp is newer.
 */
package com.garlano.mynewsfree.utils.managers

import android.app.Application
import com.garlano.mynewsfree.model.GenericViewResult
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.podcasts.Podcast
import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.podcasts.PodcastFavoriteOfflineAction
import com.garlano.mynewsfree.model.pojos.podcasts.MinifiedPodcast
import com.garlano.mynewsfree.utils.Util
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class FavoritePodcastsManager private constructor(val app: Application) {

    val repository = Repository.getInstance(app)

    /**
     * Replaced as a whole in several places rather than cleared, so a reference to an earlier set
     * goes stale.
     */
    var favorites: MutableSet<Long> = mutableSetOf()

    fun loadFavorites() {
        // launch returns at once and the scope is never cancelled, so callers cannot wait for the
        // load to finish.
        CoroutineScope(Job()).launch {
            favorites = repository.getFavoritePodcastsIds().toMutableSet()
        }
    }

    suspend fun getFavoritesObjects(): List<MinifiedPodcast> {
        return repository.getFavoritePodcasts()
    }

    suspend fun getFavoritePodcast(podcastId: Long): MinifiedPodcast? {
        return repository.getFavoritePodcast(podcastId)
    }

    suspend fun addFavorite(podcastId: Long) {
        val cachedPodcast = repository.getPodcastById(podcastId)
        // The service is called before the local checks, but its result is only looked at after
        // the local add.
        val favoriteServiceResponse = repository.addFavoriteService(podcastId)

        if (cachedPodcast != null) {
            addAndSendBroadcast(podcastId)
        } else {
            // If the details cannot be fetched and stored, the method returns here: nothing is
            // added locally and no offline action is recorded, even when the service call failed.
            val addedSuccessfully = addToLocalDB(podcastId)

            if (addedSuccessfully)
                addAndSendBroadcast(podcastId)
            else
                return
        }

        // This runs even when addAndSendBroadcast skipped an ID that was already a favorite.
        if (favoriteServiceResponse is GenericViewResult.Error) {
            insertFavoriteOfflineAction(podcastId, "add")
        }
    }

    private fun insertFavoriteOfflineAction(podcastId: Long, actionTitle: String): Boolean {
        val offlineAction = PodcastFavoriteOfflineAction(actionTitle, podcastId, Util.getUnixTimeStamp(), 0)
        // Any exception from the insert becomes false, and the callers here ignore that result.
        return try {
            repository.addFavoriteOfflineAction(offlineAction)
            true
        } catch (e: Throwable) {
            false
        }
    }

    private suspend fun addAndSendBroadcast(podcastId: Long) {
        // A duplicate add returns here without sending a second broadcast.
        if (isFavorite(podcastId))
            return
        val dbAddResponse = repository.addFavorite(podcastId)
        // The set and the broadcast change only when the database reports Ok.
        if (dbAddResponse is GenericViewResult.Ok) {
            favorites.add(podcastId)

            // Notify UI that a new favorite was added
            BroadcastSenderManager.getInstance().apply {
                sendBroadcast(createFavoriteChangedIntent(podcastId), app.applicationContext)
            }
        }
    }

    private suspend fun addToLocalDB(podcastId: Long): Boolean {
        return withContext(Dispatchers.IO) {
            // Any Throwable from the request or the store gives false instead of reaching
            // addFavorite.
            try {
                val remoteResponse = repository.requestPodcastDetails(podcastId)

                if (remoteResponse is GenericViewResult.Ok) {
                    val podcastResult = remoteResponse.value.podcastDetail
                    // Arguments are positional, so their order must match the Podcast constructor.
                    val podcast = Podcast(podcastResult.id,
                        podcastResult.name,
                        podcastResult.artistName,
                        podcastResult.imageUrlSmall,
                        podcastResult.imageUrlLarge,
                        podcastResult.detailDescription,
                        podcastResult.numSubscribers,
                        podcastResult.numEpisodes)

                    repository.storePodcast(podcast)
                    return@withContext true
                }
                false
            } catch (throwable: Throwable) {
                false
            }
        }
    }

    suspend fun removeFavorite(podcastId: Long) {
        // Unlike add, removal depends on the in-memory set, so it does nothing when loadFavorites
        // has not finished yet.
        if (!isFavorite(podcastId))
            return
        val serviceResponse = repository.removeFavoriteService(podcastId)
        if (serviceResponse is GenericViewResult.Error) {
            insertFavoriteOfflineAction(podcastId, "remove")
        }

        // The local removal goes ahead whether the service call succeeded or not.
        val dbRemoveResponse = repository.removeFavorite(podcastId)
        if (dbRemoveResponse is GenericViewResult.Ok) {
            favorites.remove(podcastId)

            // Notify UI that a favorite was removed
            BroadcastSenderManager.getInstance().apply {
                sendBroadcast(createFavoriteChangedIntent(podcastId), app.applicationContext)
            }
        }
    }

    private suspend fun removeAllFavorites() {
        repository.removeAllFavoritePodcasts()
    }

    /**
     * Iterates a copy because addFavorite can add to favorites while the loop runs. The set is
     * emptied first so that every ID in the copy is stored again. runBlocking
     * holds the calling thread until every add finishes, so the synced broadcast goes out only
     * afterwards.
     */
    private fun addAllCurrentFavorites() {
        val copy = ArrayList(favorites)
        favorites = mutableSetOf()
        synchronized(copy) {
            runBlocking {
                for (favoriteId in copy)
                    addFavorite(favoriteId)
            }
        }
        // Sent after the loop no matter how many adds succeeded.
        BroadcastSenderManager.getInstance().apply {
            app.applicationContext.let {
                sendBroadcast(createFavoriteSyncedIntent(), it)
            }
        }
    }

    fun isFavorite(podcastId: Long) = favorites.contains(podcastId)

    suspend fun syncOfflinePodcasts() {
        val syncedSuccessfully = repository.syncPodcastFavorite()
        // Only an Error result leads to the full service comparison. The set is reloaded from the
        // database in either case.
        if (syncedSuccessfully is GenericViewResult.Error) {
            favoritesSync()
        }
        loadFavorites()
    }

    private suspend fun favoritesSync() {
        // If service's timestamp is newer than the cached one,
        // replace the local cache with service data
        val serviceResponse = repository.getFavoritePodcastsService()
        // For example, a service timestamp of 200 against a stored 150 replaces local favorites,
        // while 150 or less keeps them. A null favorites list changes nothing.
        if (serviceResponse is GenericViewResult.Ok && serviceResponse.value.timestamp > repository.getFavoriteTimestamp()) {
            // Map received podcasts to their IDs
            val podcastIdList = ArrayList<Long>()
            val podcastList = serviceResponse.value.favorites
            podcastList?.let { list ->
                list.forEach {
                    podcastIdList.add(it.podcastId)
                }
                // Order matters here. The database is cleared and the set is filled with the IDs.
                // addAllCurrentFavorites then empties the set again, so the isFavorite check does
                // not skip these IDs. Each re-add also calls the add service again.
                removeAllFavorites()
                favorites = podcastIdList.toMutableSet()
                addAllCurrentFavorites()
            }
        }
    }

    companion object {
        @Volatile
        private var sInstance: FavoritePodcastsManager? = null

        @JvmStatic
        fun getInstance(app: Application): FavoritePodcastsManager {
            var instance = sInstance
            if (instance == null) {
                synchronized(FavoritePodcastsManager::class.java) {
                    instance = sInstance
                    if (instance == null) {
                        instance = FavoritePodcastsManager(app)
                        sInstance = instance
                    }
                }
            }
            return instance!!
        }
    }

}
