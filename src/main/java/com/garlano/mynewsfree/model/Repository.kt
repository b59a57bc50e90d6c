/*
 * Acts as the app's single data facade over a local store (LocalRepository) and a remote API
 * client (RemoteRepository). Public suspend methods move work onto Dispatchers.IO and then either
 * read or write local data or call the remote API. Remote answers go through
 * convertToGenericViewResult, whose lambda often persists the payload before passing it on. The
 * store* helpers turn response POJOs into entities tagged with a SearchInfoTag and the ids they
 * were fetched for. Most failures come back as GenericViewResult.Error, but the request*Details
 * methods and registerDevicePushNotification throw wrapped exceptions that callers must catch.
 */
package com.garlano.mynewsfree.model

import android.app.Application
import android.util.Log

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData

import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.model.converters.EntityToPojoConverter
import com.garlano.mynewsfree.utils.Util
import com.garlano.mynewsfree.utils.managers.FavoritePodcastsManager
import com.garlano.mynewsfree.model.converters.PojoToEntityConverter
import com.garlano.mynewsfree.model.local.LocalRepository
import com.garlano.mynewsfree.model.local.room.entities.Country
import com.garlano.mynewsfree.model.local.room.entities.Favourite
import com.garlano.mynewsfree.model.local.room.entities.FavouriteAndRecentJournal
import com.garlano.mynewsfree.model.local.room.entities.Journal
import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.PodcastsTab
import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.episodes.InProgressPodcastEpisode
import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.episodes.PodcastEpisode
import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.podcasts.Podcast
import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.podcasts.PodcastFavoriteOfflineAction
import com.garlano.mynewsfree.model.local.shared_preferences.PreferencesHelper
import com.garlano.mynewsfree.model.pojos.SearchInfoTag
import com.garlano.mynewsfree.model.pojos.podcasts.BasicVerticalEpisode
import com.garlano.mynewsfree.model.pojos.podcasts.EpisodeInProgress
import com.garlano.mynewsfree.model.pojos.podcasts.MinifiedEpisode
import com.garlano.mynewsfree.model.pojos.podcasts.MinifiedPodcast
import com.garlano.mynewsfree.model.remote.repository.RemoteRepository
import com.garlano.mynewsfree.model.remote.request.APIBody
import com.garlano.mynewsfree.model.remote.response.APIResponse
import com.garlano.mynewsfree.model.remote.response.ServerApiResult
import com.garlano.mynewsfree.utils.SingletonHolder
import com.garlano.mynewsfree.utils.exceptions.PreferencesException
import com.garlano.mynewsfree.utils.exceptions.RegisterFireBaseTokenError
import com.garlano.mynewsfree.utils.exceptions.RequestEpisodeDetailError
import com.garlano.mynewsfree.utils.exceptions.RequestPodcastDetailError
import com.garlano.mynewsfree.utils.managers.BroadcastSenderManager
import com.garlano.mynewsfree.utils.managers.DeviceInfoManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The constructor is private, so instances come only from the companion's SingletonHolder or its
 * creator lambda. Both lookups below run at construction, so the local and remote singletons exist
 * as soon as a Repository does.
 */
class Repository private constructor(internal val application: Application) {

    /**
     * Backs every database and shared-preferences read or write in this class; it is internal so
     * the store and convert helpers in other model files can use it too.
     */
    internal val localRepository: LocalRepository = LocalRepository.getInstance(application)
    internal val remoteRepository: RemoteRepository = RemoteRepository.getInstance(application)

    // Podcasts

    private suspend fun addFavoriteServiceBody(podcastId: Long): GenericViewResult<*> {
        // The token is checked before anything is built, so an unregistered device gets an Error
        // without any network call.
        val token = localRepository.getDeviceToken()
        val unixTimestamp = Util.getUnixTimeStamp()
        if (token.isNullOrBlank()) {
            return GenericViewResult.Error(Throwable("Device is not registered"))
        }
        val body =  APIBody.SyncFavoritesBody(
            "mytuner_podcasts_android",
            token,
            "",
            unixTimestamp
        )
        val operations = ArrayList<APIBody.SyncFavoriteOperation>()
        // The new favorite's id is the current count of favorites held by FavoritePodcastsManager;
        // with 3 favorites the added podcast is sent with id 3.
        val id = FavoritePodcastsManager.getInstance(application)
            .favorites.size.toLong()
        operations.add(
            APIBody.SyncFavoriteOperation("add").apply {
                element = APIBody.FavoritePodcastBody(
                        podcastId,
                        unixTimestamp,
                        id
                    )
            }
        )
        body.operations = operations
        // A null response and any thrown exception both become an Error with a fixed message, and
        // the original exception is not kept. Only a successful conversion stores the server's
        // timestamp, through the lambda, before the response is returned.
        return try {
            val responseBody = remoteRepository.syncFavourites(body)
                ?: return GenericViewResult.Error(Exception("Error found with certificate"))
            convertToGenericViewResult(responseBody) { response ->
                localRepository.setFavoriteTimeStamp(response.timestamp)
                response
            }
        } catch (e: Exception) {
            GenericViewResult.Error(Exception("Error found while adding favorite podcasts"))
        }
    }

    /**
     * Stores the list for the given country and city, then hands back the same list, so it can be
     * chained into a response conversion; storing is skipped for an empty list or a null id.
     */
    internal fun storeCityJournalsFrom(list: ArrayList<APIResponse.Journal>, countryId: Long?, cityId: Long?): ArrayList<APIResponse.Journal> {
        return list.apply {
            storeCityJournals(this, countryId, cityId)
        }
    }


    // Cities

    private suspend fun fetchCitiesByCountryBody(countryId: Long?): GenericViewResult<*> {
        // With no country id there is nothing to ask the server or the database for, so an Error
        // comes back at once.
        if (countryId == null) return GenericViewResult.Error(Exception("Error found while fetching cities by country"))

        // The remote answer wins only when it converts to Ok with a non-empty collection. A null
        // body, a non-Ok result or an empty list all fall through to the database. Because
        // storeCities ignores empty lists, an empty reply leaves the cities cached earlier in
        // place for that fallback.
        return try {
            val responseBody = remoteRepository.fetchCitiesByCountry(countryId)
            if (responseBody != null) {
                val result = convertToGenericViewResult(responseBody) { response ->
                    storeCities(countryId, response)
                    response
                }
                if (result is GenericViewResult.Ok<*> && (result.value as Collection<*>).isNotEmpty()) {
                    return result
                }
            }

            // Fall back to the locally stored cities
            val cities = localRepository.getCitiesByCountry(countryId)
            GenericViewResult.Ok(EntityToPojoConverter.cityCollection(cities))
        } catch (e: Exception) {
            // This catch also covers the local fallback read, so a database failure gives the same
            // Error as a network failure.
            GenericViewResult.Error(Exception("Error found while fetching cities by country"))
        }
    }

    // <--- SHARED -->
    suspend fun registerDevice(): GenericViewResult<Boolean> = withContext(Dispatchers.IO) { registerDeviceBody().typed() }

    /**
     * Delegates to the body function on the IO dispatcher; typed() only casts the loosely typed
     * result to the declared list type.
     */
    suspend fun loadHomeTabs(country: APIResponse.Country): GenericViewResult<List<PodcastsTab>> = withContext(Dispatchers.IO) { loadHomeTabsBody(country).typed() }

    /**
     * Reads only the episodes cached locally under tab_key, with no network call. Any Throwable,
     * including an Error subclass, becomes an Error result.
     */
    suspend fun loadPodcastsTabEpisodes(tab_key: String): GenericViewResult<List<MinifiedEpisode>> = withContext(Dispatchers.IO) {
        try {
            GenericViewResult.Ok(localRepository.getPodcastsTabEpisodes(tab_key))
        } catch (ex: Throwable) {
            GenericViewResult.Error(Throwable("error loading episodes"))
        }
    }

    suspend fun loadPodcastsTabPodcasts(tab_key: String): GenericViewResult<List<MinifiedPodcast>> = withContext(Dispatchers.IO) {
        try {
            GenericViewResult.Ok(localRepository.getPodcastsTabPodcasts(tab_key))
        } catch (ex: Throwable) {
            GenericViewResult.Error(Throwable("error loading episodes"))
        }
    }

    suspend fun getFavoritePodcastsService(): GenericViewResult<APIResponse.Favorites> = withContext(Dispatchers.IO) { getFavoritePodcastsServiceBody().typed() }

    suspend fun addFavoriteService(podcastId: Long): GenericViewResult<APIResponse.Favorites> = withContext(Dispatchers.IO) { addFavoriteServiceBody(podcastId).typed() }

    suspend fun removeFavoriteService(podcastId: Long): GenericViewResult<APIResponse.Favorites> = withContext(Dispatchers.IO) { removeFavoriteServiceBody(podcastId).typed() }

    suspend fun syncPodcastFavorite(): GenericViewResult<Boolean> = withContext(Dispatchers.IO) { syncPodcastFavoriteBody().typed() }
    /**
     * Unlike most methods here, a failure is rethrown as RequestPodcastDetailError instead of
     * being returned as an Error, so callers such as storePodcast(podcastId) need their own catch.
     */
    suspend fun requestPodcastDetails(podcastId: Long): GenericViewResult<APIResponse.PodcastDetailAndRelatedPodcasts> {
        return withContext(Dispatchers.IO) {
            try {
                remoteRepository.requestPodcastDetails(podcastId)
            } catch (ex: Throwable) {
                throw RequestPodcastDetailError(ex)
            }
        }
    }

    /**
     * Failures are also wrapped in RequestPodcastDetailError, so a caller cannot tell from the
     * exception type alone whether details or episodes failed.
     */
    suspend fun requestPodcastEpisodes(podcastId: Long): GenericViewResult<APIResponse.PodcastEpisodes> {
        return withContext(Dispatchers.IO) {
            try {
                remoteRepository.requestPodcastEpisodes(podcastId)
            } catch (ex: Throwable) {
                throw RequestPodcastDetailError(ex)
            }
        }
    }

    suspend fun requestEpisodeDetails(episodeId: Long): GenericViewResult<APIResponse.EpisodeDetail> {
        return withContext(Dispatchers.IO) {
            try {
                remoteRepository.requestEpisodeDetails(episodeId)
            } catch (ex: Throwable) {
                throw RequestEpisodeDetailError(ex)
            }
        }
    }

    /**
     * Returns the server's answer, or null without sending anything when no device token is
     * stored, because the statistics body needs the token.
     */
    suspend fun sendPlayerStatistics(statistics: List<APIBody.PodcastStatistic>): ServerApiResult<APIResponse.BaseResponsePodcastsAPI>? {
        return withContext(Dispatchers.IO) {
            // The app's version name is sent with each statistics body.
            val versionName = DeviceInfoManager.getVersionName(application.applicationContext)

            // The elvis inside run leaves the whole withContext block, so the function returns
            // null before the version name or the statistics are used.
            val token = localRepository.getDeviceToken().run { this ?: return@withContext null }

            val statisticsApiBody = APIBody.Statistics("mytuner_podcasts_android", versionName, token, "", statistics)
            val response = remoteRepository.sendStatistics(statisticsApiBody)

            // The response is logged at error level whatever its outcome, then returned unchanged.
            Log.e("Response", "$response")
            response
        }
    }

    /**
     * Returns Ok only when the remote call gives a body that converts to Ok. A null body or a
     * non-Ok conversion both give the fixed Error. There is no try here, so exceptions from the
     * remote call reach the caller.
     */
    suspend fun requestRemotePodcastEpisodes(podcast_id: Long): GenericViewResult<APIResponse.PodcastEpisodes> {
        return withContext(Dispatchers.IO) {
            val podcastEpisodes = remoteRepository.requestRemotePodcastEpisodes(podcast_id)
            if (podcastEpisodes != null) {
                val result = podcastEpisodes.convertToGenericViewResult(::requestRemotePodcastEpisodesNewResult)
                if (result is GenericViewResult.Ok) {
                    return@withContext result
                }
            }
            GenericViewResult.Error(Exception("Error while retrieving podcasts episodes"))
        }
    }

    /**
     * Currently the same as requestRemotePodcastEpisodes; nothing is loaded locally.
     */
    suspend fun requestAndLoadPlayerPodcastEpisodes(podcast_id: Long): GenericViewResult<APIResponse.PodcastEpisodes> {
        return requestRemotePodcastEpisodes(podcast_id)
    }

    /**
     * The device is registered first when no token is stored. Success is judged by reading the
     * token again, not by registerDevice's own result. Every failure, including the
     * PreferencesException thrown here, reaches the caller wrapped in RegisterFireBaseTokenError.
     */
    suspend fun registerDevicePushNotification(firebaseToken: String): GenericViewResult<APIResponse.BaseResponsePodcastsAPI> {
        return withContext(Dispatchers.IO) {
            try {
                val token = localRepository.getDeviceToken()
                if (token.isNullOrBlank()) {
                    registerDevice()
                }

                val deviceToken = localRepository.getDeviceToken()
                if (deviceToken.isNullOrBlank()) {
                    throw PreferencesException("Error while registering firebase token")
                }

                val result = remoteRepository.registerPushToken(deviceToken, firebaseToken)
                return@withContext result

            } catch (ex: Throwable) {
                throw RegisterFireBaseTokenError(ex)
            }
        }
    }

    /**
     * A null search response, a thrown Exception and a conversion that is not Ok all end in the
     * single Error below.
     */
    suspend fun searchForJournals(searchText: String): GenericViewResult<ArrayList<APIResponse.Journal>> = withContext(Dispatchers.IO) {
        try {
            val podcastEpisodes = remoteRepository.searchJournals(searchText)
            podcastEpisodes?.run {
                return@withContext convertToGenericViewResult(::searchForJournalsResult).typed()
            }
        } catch (ex: Exception) {
            // any failure falls through to the error result below
        }

        return@withContext GenericViewResult.Error(Exception("Error found while searching journals"))
    }

    // <--- HOME -->
    suspend fun fetchWorldNews(): GenericViewResult<ArrayList<APIResponse.Journal>> = withContext(Dispatchers.IO) { fetchWorldNewsBody().typed() }

    suspend fun fetchTechBlogs(): GenericViewResult<ArrayList<APIResponse.Journal>> = withContext(Dispatchers.IO) { fetchTechBlogsBody().typed() }

    suspend fun fetchCityJournals(
        cityId: Long?,
        countryId: Long?
    ): GenericViewResult<ArrayList<APIResponse.Journal>> = withContext(Dispatchers.IO) { fetchCityJournalsBody(cityId, countryId).typed() }

    suspend fun fetchJournalsByGenre(
        genreId: Long?,
        countryId: Long?
    ): GenericViewResult<ArrayList<APIResponse.Journal>> = withContext(Dispatchers.IO) { fetchJournalsByGenreBody(genreId, countryId).typed() }

    /**
     * Delegates to the body function on the IO dispatcher; listSize is passed through unchanged.
     */
    suspend fun fetchXMostPopularJournals(
        countryId: Long,
        listSize: Int
    ): GenericViewResult<ArrayList<APIResponse.Journal>> = withContext(Dispatchers.IO) { fetchXMostPopularJournalsBody(countryId, listSize).typed() }

    // <--- JOURNALS -->
    suspend fun fetchCountries(): GenericViewResult<ArrayList<APIResponse.Country>> = withContext(Dispatchers.IO) { fetchCountriesBody().typed() }

    suspend fun fetchCitiesByCountry(countryId: Long?): GenericViewResult<ArrayList<APIResponse.City>> = withContext(Dispatchers.IO) { fetchCitiesByCountryBody(countryId).typed() }

    suspend fun fetchGenres(): GenericViewResult<ArrayList<APIResponse.Genre>> = withContext(Dispatchers.IO) { fetchGenresBody().typed() }

    @WorkerThread
    internal fun storeMostPopularJournals(
        journals: ArrayList<APIResponse.Journal>,
        countryId: Long
    ) {
        if (journals.isNotEmpty()) {
            val journalsEnt = PojoToEntityConverter.journalEntityCollection(
                journals,
                SearchInfoTag.BY_MOST_POPULAR,
                arrayListOf(countryId)
            )

            // Keep at most 50 journals
            val journalsTrunc = journalsEnt.run {
                // Truncation keeps the leading entries: with 70 entities, dropLast(20) keeps the
                // first 50 in the order the converter returned them, and 50 or fewer pass through
                // unchanged.
                if (this.size > 50) dropLast(this.size - 50) else this
            }
            localRepository.insertXMostPopularJournals(journalsTrunc, countryId)
        }
    }

    @WorkerThread
    internal fun storeCityJournals(
        journals: ArrayList<APIResponse.Journal>,
        countryId: Long?,
        cityId: Long?
    ) {
        // All three conditions are required because the entities are tagged with both ids; a null
        // country or city id stores nothing and raises no error.
        if (journals.isNotEmpty() && countryId != null && cityId != null) {
            val journalsEnt = PojoToEntityConverter.journalEntityCollection(
                journals,
                SearchInfoTag.BY_CITY,
                arrayListOf(countryId, cityId)
            )
            localRepository.insertCityJournals(journalsEnt, countryId, cityId)
        }
    }

    @WorkerThread
    internal fun storeJournalsByGenre(
        journals: ArrayList<APIResponse.Journal>,
        countryId: Long?,
        genreId: Long?
    ) {
        // As with city journals, an empty list or either null id makes this a no-op.
        if (journals.isNotEmpty() && countryId != null && genreId != null) {
            val journalsEnt = PojoToEntityConverter.journalEntityCollection(
                journals,
                SearchInfoTag.BY_GENRE,
                arrayListOf(countryId, genreId)
            )
            localRepository.insertJournalsByGenre(journalsEnt, countryId, genreId)
        }
    }

    @WorkerThread
    internal fun storeWorldNews(journals: ArrayList<APIResponse.Journal>) {
        // An empty server list is not written, so previously cached world news survives an empty
        // reply.
        if (journals.isNotEmpty()) {
            val journalsEnt = PojoToEntityConverter.journalEntityCollection(journals, SearchInfoTag.BY_WORLD_NEWS)
            localRepository.insertWorldNews(journalsEnt)
        }
    }

    @WorkerThread
    internal fun storeTechBlogs(journals: ArrayList<APIResponse.Journal>) {
        if (journals.isNotEmpty()) {
            val journalsEnt = PojoToEntityConverter.journalEntityCollection(journals, SearchInfoTag.BY_TECH_BLOGS)
            localRepository.insertTechBlogs(journalsEnt)
        }
    }

    @WorkerThread
    internal fun storeCities(
        countryId: Long,
        citiesResp: ArrayList<APIResponse.City>
    ) {
        // Skipping empty lists keeps reupdateCities from replacing the cached cities with nothing,
        // which the local fallback in fetchCitiesByCountryBody depends on.
        if (citiesResp.isNotEmpty()) {
            val cities = PojoToEntityConverter.cityEntityCollection(citiesResp, countryId)
            localRepository.reupdateCities(countryId, cities)
        }
    }

    @WorkerThread
    internal fun storeCountries(countriesResp: ArrayList<APIResponse.Country>) {
        // The same empty-list guard applies here: an empty reply leaves the stored countries as
        // they are.
        if (countriesResp.isNotEmpty()) {
            val countries = PojoToEntityConverter.countryEntityCollection(countriesResp)
            localRepository.reupdateCountries(countries)
        }
    }

    @WorkerThread
    internal fun storeGenres(genresResp: ArrayList<APIResponse.Genre>) {
        if (genresResp.isNotEmpty()) {
            // Genres are handed to the local repository as response POJOs, with no entity
            // conversion in this class.
            localRepository.reupdateGenreList(genresResp)
        }
    }

    @WorkerThread
    internal fun storeLanguages(languagesResp: ArrayList<APIResponse.Language>) {
        if (languagesResp.isNotEmpty()) {
            // Languages are converted to entities and inserted only when the server sent at least
            // one.
            val languages = PojoToEntityConverter.languageEntityCollection(languagesResp)
            localRepository.insertLanguages(languages)
        }
    }

    suspend fun fetchLanguageList(): GenericViewResult<ArrayList<APIResponse.Language>> = withContext(Dispatchers.IO) { fetchLanguageListBody().typed() }

    /**
     * Reads through to the local repository on every access rather than keeping its own reference.
     */
    val sharedPreferences: PreferencesHelper
        get() = localRepository.sharedPreferences

    /* FAVOURITES + RECENTS SHARED DOMAIN */
    fun getLiveFavouritesIdentifiers() = localRepository.getLiveFavouritesIdentifiers()

    fun getLiveFavouriteJournals() = localRepository.getLiveFavouriteJournals()

    suspend fun addJournalToFavourites(
        fav: Favourite,
        journal: Journal
    ) = withContext(Dispatchers.IO) {
        // Both the Favourite row and its Journal go to the local repository in one call, on the IO
        // dispatcher.
        localRepository.addJournalToFavourites(fav, journal)
    }

    suspend fun removeJournalFromFavourites(journalId: Long) = withContext(Dispatchers.IO) {
        localRepository.removeFromFavourites(journalId)
    }

    suspend fun changeSelectedCountry(countryId: Long) = withContext(Dispatchers.IO) {
        localRepository.changeSelectedCountry(countryId)
    }

    suspend fun getSelectedCountry() = withContext(Dispatchers.IO) {
        localRepository.getSelectedCountry()
    }

    /**
     * Each access asks the local repository for the LiveData; nothing is cached in this class.
     */
    val liveSelectedCountry: LiveData<Country>
        get() = localRepository.getLiveSelectedCountry()

    suspend fun addJournalAsRecent(journal: Journal) = withContext(Dispatchers.IO) {
        localRepository.addJournalAsRecent(journal)
    }

    fun getLiveRecentJournals(): LiveData<List<FavouriteAndRecentJournal>> {
        // The number of recent journals comes from an integer resource, so it can differ by
        // configuration without changing code.
        val numRecents = application.resources.getInteger(R.integer.num_recents)
        return localRepository.getLiveRecentJournals(numRecents)
    }

    /* LANGUAGES MANAGEMENT */
    suspend fun getSelectedLanguage() = withContext(Dispatchers.IO) {
        localRepository.getSelectedLanguage()
    }

    suspend fun updateSelectedLanguage(language_id: Long) = withContext(Dispatchers.IO) {
        localRepository.updateSelectedLanguage(language_id)
    }

    /* EPISODES */
    suspend fun getDownloadedEpisode(episodeId: Long): BasicVerticalEpisode? {
        return withContext(Dispatchers.IO) {
            localRepository.getDownloadedEpisode(episodeId)
        }
    }

    suspend fun getFullDownloadedEpisode(episodeId: Long): APIResponse.PodcastEpisode? {
        return withContext(Dispatchers.IO) {
            localRepository.getFullDownloadedEpisode(episodeId)
        }
    }

    /* PODCASTS */
    suspend fun getFavoritePodcastsIds(): List<Long> {
        return withContext(Dispatchers.IO) {
            localRepository.getFavoritePodcastsIds()
        }
    }

    suspend fun getFavoritePodcasts(): List<MinifiedPodcast> {
        return withContext(Dispatchers.IO) {
            localRepository.getFavoritePodcasts()
        }
    }

    suspend fun getFavoritePodcast(podcastId: Long): MinifiedPodcast? {
        return withContext(Dispatchers.IO) {
            localRepository.getFavoritePodcast(podcastId)
        }
    }

    suspend fun getPodcastById(podcastId: Long): Podcast? {
        return withContext(Dispatchers.IO) {
            localRepository.getPodcastById(podcastId)
        }
    }

    /**
     * Only the local favorite is written, stamped with the current time; nothing is sent to the
     * server here. Any Throwable is returned as an Error that carries the original exception.
     */
    suspend fun addFavorite(podcastId: Long): GenericViewResult<Boolean> {
        return withContext(Dispatchers.IO) {
            try {
                localRepository.addFavoritePodcastWithCurrTimestamp(podcastId)
                return@withContext GenericViewResult.Ok(true)
            } catch (ex: Throwable) {
                return@withContext GenericViewResult.Error(ex)
            }
        }
    }

    /**
     * Mirrors addFavorite for removal: local only, with the current time, and the original
     * exception kept in the Error.
     */
    suspend fun removeFavorite(podcastId: Long): GenericViewResult<Boolean> {
        return withContext(Dispatchers.IO) {
            try {
                localRepository.removeFavouritePodcastWithCurrTimestamp(podcastId)
                return@withContext GenericViewResult.Ok(true)
            } catch (ex: Throwable) {
                return@withContext GenericViewResult.Error(ex)
            }
        }
    }

    /**
     * Local write only; the Ok(true) means the store call returned without throwing.
     */
    suspend fun storePodcast(podcast: Podcast): GenericViewResult<Boolean> {
        return withContext(Dispatchers.IO) {
            try {
                localRepository.storePodcast(podcast)
                return@withContext GenericViewResult.Ok(true)
            } catch (ex: Throwable) {
                return@withContext GenericViewResult.Error(ex)
            }
        }
    }

    /**
     * Fetches the podcast's details remotely, copies the detail fields into a Podcast row and
     * stores it. A non-Ok result or any thrown error is ignored, so callers cannot tell whether
     * the row was written.
     */
    suspend fun storePodcast(podcastId: Long) {
        return withContext(Dispatchers.IO) {
            try {
                val podcastResult = requestPodcastDetails(podcastId)
                if (podcastResult is GenericViewResult.Ok) {
                    val podcastDetail = podcastResult.value.podcastDetail

                    val podcast = Podcast(
                        podcastDetail.id,
                        podcastDetail.name,
                        podcastDetail.artistName,
                        podcastDetail.imageUrlSmall,
                        podcastDetail.imageUrlLarge,
                        podcastDetail.detailDescription,
                        podcastDetail.numSubscribers,
                        podcastDetail.numEpisodes
                    )

                    storePodcast(podcast)
                }
            } catch (ex: Throwable) {
                return@withContext
            }
        }
    }

    suspend fun removeAllFavoritePodcasts() {
        return withContext(Dispatchers.IO) {
            localRepository.removeAllFavoritePodcasts()
        }
    }

    /**
     * Not a suspend function and not moved to IO, so it runs on the caller's thread.
     */
    fun addFavoriteOfflineAction(action: PodcastFavoriteOfflineAction) {
        localRepository.addFavoriteOfflineAction(action)
    }

    /* FAVOURITE PODCASTS TIMESTAMP */
    fun getFavoriteTimestamp(): Long {
        // Returns the timestamp that addFavoriteServiceBody stores after a successful sync; the
        // read is synchronous on the caller's thread.
        return localRepository.getFavoriteTimeStamp()
    }

    /* EPISODES RATIO */
    suspend fun getInProgressEpisode(episodeId: Long): EpisodeInProgress? {
        return withContext(Dispatchers.IO) {
            localRepository.getInProgressEpisode(episodeId)
        }
    }

    /**
     * Null means no in-progress row exists for this episode, which is different from a stored
     * ratio of zero.
     */
    suspend fun getInProgressEpisodeRatio(episodeId: Long): Float? {
        return withContext(Dispatchers.IO) {
            localRepository.getInProgressEpisode(episodeId)?.watch_percentage
        }
    }

    suspend fun removeEpisodeRatio(episodeId: Long) {
        return withContext(Dispatchers.IO) {
            localRepository.removeEpisodeRatio(episodeId)
        }
    }

    /**
     * Updates the ratio when an in-progress row already exists, otherwise builds one through
     * addEpisodeRatio. This function does not switch dispatchers itself, so updateRatio runs in
     * the caller's context. On the insert path the ratio-changed broadcast goes out twice, once
     * inside addEpisodeRatio and once below.
     */
    suspend fun updateEpisodeRatio(episode_id: Long, ratio: Float) {
        val episodeInProgress = getInProgressEpisode(episode_id)
        if (episodeInProgress != null) {
            localRepository.updateRatio(episode_id, ratio)
        } else {
            addEpisodeRatio(episode_id, ratio)
        }

        val manager = BroadcastSenderManager.getInstance()
        val intent = manager.createRatioChangedIntent()

        manager.sendBroadcast(intent, application.applicationContext)
    }

    suspend fun getEpisodeById(episode_id: Long): PodcastEpisode? {
        return withContext(Dispatchers.IO) {
            localRepository.getEpisodeById(episode_id)
        }
    }

    /**
     * Returns whatever Long the local insert produces for the new in-progress row.
     */
    suspend fun insertEpisodeRatio(episodeId: Long, ratio: Float): Long {
        return withContext(Dispatchers.IO) {
            val episodeInProgress = InProgressPodcastEpisode(episodeId, ratio)
            localRepository.insertEpisodeRatio(episodeInProgress)
        }
    }

    /**
     * The episode and its podcast are made present locally before the ratio is inserted. A missing
     * episode is fetched and then read again; if it still cannot be found, no ratio is stored, but
     * the broadcast below is still sent.
     */
    suspend fun addEpisodeRatio(episodeId: Long, ratio: Float) {
        withContext(Dispatchers.IO) {
            val episode = getEpisodeById(episodeId)

            if (episode != null) {
                val podcast = getPodcastById(episode.podcast_id)
                if (podcast == null) {
                    // A failed podcast fetch is swallowed inside storePodcast, so the ratio is
                    // inserted even if the podcast row is still absent.
                    storePodcast(episode.podcast_id)
                }

                insertEpisodeRatio(episodeId, ratio)
            } else {
                storeEpisode(episodeId)
                val addedEpisode = getEpisodeById(episodeId)

                if (addedEpisode != null) {
                    val podcast = getPodcastById(addedEpisode.podcast_id)
                    if (podcast == null) {
                        storePodcast(addedEpisode.podcast_id)
                    }

                    insertEpisodeRatio(episodeId, ratio)
                }
            }

            val manager = BroadcastSenderManager.getInstance()
            val intent = manager.createRatioChangedIntent()

            manager.sendBroadcast(intent, application.applicationContext)
        }
    }

    /* EPISODES DETAIL */
    suspend fun storeEpisode(episode: PodcastEpisode) {
        // A failed local write is logged and not rethrown, so callers cannot see it.
        return withContext(Dispatchers.IO) {
            try {
                localRepository.storeEpisode(episode)
            } catch (ex: Throwable) {
                Log.e("Error", "Error while storing episode in local database.")
            }
        }
    }

    /**
     * Fetches the episode's details remotely, maps the detail fields into a PodcastEpisode in
     * constructor order and stores it. Both a non-Ok result and any thrown error leave the
     * database unchanged without signalling the caller.
     */
    suspend fun storeEpisode(episodeId: Long) {
        return withContext(Dispatchers.IO) {
            try {
                val episodeResult = requestEpisodeDetails(episodeId)
                if (episodeResult is GenericViewResult.Ok) {
                    val mEpisodeDetail = episodeResult.value.mEpisodeDetail

                    val episode = PodcastEpisode(
                        mEpisodeDetail.mEpisodeId,
                        mEpisodeDetail.mPodcastId,
                        mEpisodeDetail.mTitle,
                        mEpisodeDetail.mMediaUrl,
                        mEpisodeDetail.mDuration,
                        mEpisodeDetail.mPublishDate,
                        mEpisodeDetail.mParseDate,
                        mEpisodeDetail.mIsExplicit
                    )

                    storeEpisode(episode)
                }
            } catch (ex: Throwable) {
                return@withContext
            }
        }
    }


    /* SHARED PREFERENCES */
    fun getConsentPersonalizedAds(): Boolean {
        // A plain synchronous read of the stored consent flag, not moved to IO.
        return localRepository.consentPersonalizedAds
    }

    suspend fun resetRecentJournals() {
        withContext(Dispatchers.IO) {
            // Clears every recent journal in one local call; favourites are cleared separately by
            // resetFavouriteJournals.
            localRepository.removeAllRecentJournals()
        }
    }

    suspend fun resetFavouriteJournals() {
        withContext(Dispatchers.IO) {
            localRepository.removeAllFavouriteJournals()
        }
    }

    /* RATE US */
    suspend fun consumeRater() = withContext(Dispatchers.IO) {
        // Marks the rate prompt as used on the IO dispatcher; isRaterConsumed reads the same flag
        // back.
        localRepository.consumeRater()
    }

    suspend fun isRaterConsumed() =
        withContext(Dispatchers.IO) {
            localRepository.isRaterConsumed
        }

    /**
     * The bodies in the model files return loosely typed results; this gives one the type that
     * its caller declares.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> GenericViewResult<*>.typed(): GenericViewResult<T> = this as GenericViewResult<T>

    /**
     * The holder receives a constructor reference, and getInstance(application) comes from
     * SingletonHolder. creator builds a new Repository on each call without going through the
     * holder.
     */
    companion object : SingletonHolder<Repository, Application>(::Repository) {
        val creator: (Application) -> Repository = { Repository(it) }
    }
}
