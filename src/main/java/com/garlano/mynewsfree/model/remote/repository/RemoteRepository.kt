/*
 * Wraps two remote HTTP APIs behind suspend functions that the rest of the app calls for journals,
 * countries, genres, languages and podcast data. Both API clients are read once from APIFactory
 * when the repository is built and may be null, in which case no request is made. Most methods
 * hand the raw call to APIResultHandler and return its ServerApiResult, or null when the client or
 * a required id is missing. The request* and registerPushToken methods instead read the
 * Retrofit-style response themselves, returning GenericViewResult.Ok on success,
 * GenericViewResult.Error when the client is missing, and throwing ServerException on any server
 * failure.
 */
package com.garlano.mynewsfree.model.remote.repository

import android.app.Application

import com.garlano.mynewsfree.model.GenericViewResult
import com.garlano.mynewsfree.model.remote.NewsAPI
import com.garlano.mynewsfree.model.remote.PodcastsAPI
import com.garlano.mynewsfree.model.remote.factory.APIFactory
import com.garlano.mynewsfree.model.remote.request.APIBody
import com.garlano.mynewsfree.model.remote.response.APIResponse
import com.garlano.mynewsfree.model.remote.response.APIResultHandler
import com.garlano.mynewsfree.model.remote.response.ServerApiResult
import com.garlano.mynewsfree.utils.SingletonHolder
import com.garlano.mynewsfree.utils.exceptions.ServerException

class RemoteRepository(application: Application) {

    /**
     * Instances come through SingletonHolder, which is given this constructor as its factory and
     * an Application as its argument.
     */
    companion object : SingletonHolder<RemoteRepository, Application>(::RemoteRepository)

    /**
     * Nullable because APIFactory may not supply a client; every method checks it before use, so a
     * null client turns into a null or Error result rather than a crash.
     */
    private val newsAPI: NewsAPI? = APIFactory.getInstance(application).newsAPI
    internal val podcastsAPI: PodcastsAPI? = APIFactory.getInstance(application).podcastsAPI

    /**
     * Each let-based method follows the same pattern: a null client skips the call and returns
     * null, otherwise APIResultHandler runs the lambda and converts the outcome into a
     * ServerApiResult.
     */
    suspend fun searchJournals(searchText: String): ServerApiResult<ArrayList<APIResponse.Journal>>? {
        return newsAPI?.let { APIResultHandler.getFromNewsAPI { it.searchJournals(searchText) } }
    }

    suspend fun fetchTechBlogs(): ServerApiResult<ArrayList<APIResponse.Journal>>? {
        return newsAPI?.let { APIResultHandler.getFromNewsAPI { it.fetchTechBlogs() } }
    }

    suspend fun fetchWorldNews(): ServerApiResult<ArrayList<APIResponse.Journal>>? {
        return newsAPI?.let { APIResultHandler.getFromNewsAPI { it.fetchWorldNews() } }
    }

    suspend fun fetchCityJournals(cityId: Long?, countryId: Long?): ServerApiResult<ArrayList<APIResponse.Journal>>? {
        // Any null id short-circuits to null without a network call. For example,
        // fetchCityJournals(5, null) returns null at once.
        return when {
            cityId == null -> null
            countryId == null -> null
            // Checking newsAPI here lets the else branch smart-cast the private val to non-null,
            // so no let is needed.
            newsAPI == null -> null
            else -> APIResultHandler.getFromNewsAPI { newsAPI.fetchCityJournals(cityId, countryId) }
        }
    }

    suspend fun fetchCountries(): ServerApiResult<ArrayList<APIResponse.Country>>? {
        return newsAPI?.let { APIResultHandler.getFromNewsAPI { it.fetchCountries() } }
    }

    suspend fun fetchXMostPopularJournals(countryId: Long, listSize: Int): ServerApiResult<ArrayList<APIResponse.Journal>>? {
        return newsAPI?.let { APIResultHandler.getFromNewsAPI { xMostPopularJournalsRequest(it, countryId, listSize) } }
    }

    suspend fun fetchCitiesByCountry(cityId: Long): ServerApiResult<ArrayList<APIResponse.City>>? {
        return newsAPI?.let { APIResultHandler.getFromNewsAPI { it.fetchCitiesByCountry(cityId) } }
    }

    suspend fun fetchGenres(): ServerApiResult<ArrayList<APIResponse.Genre>>? {
        return newsAPI?.let { APIResultHandler.getFromNewsAPI { it.fetchGenres() } }
    }

    suspend fun fetchCountryJournalsByGenre(genreId: Long?, countryId: Long?): ServerApiResult<ArrayList<APIResponse.Journal>>? {
        return when {
            genreId == null -> null
            countryId == null -> null
            newsAPI == null -> null
            else -> APIResultHandler.getFromNewsAPI { newsAPI.fetchCountryJournalsByGenre(genreId, countryId) }
        }
    }

    suspend fun fetchLanguageList(): ServerApiResult<ArrayList<APIResponse.Language>>? {
        return newsAPI?.let { APIResultHandler.getFromNewsAPI { it.fetchLanguageList() } }
    }

    suspend fun registerDevice(device: APIBody.RegisterDevice): ServerApiResult<APIResponse.RegisterDeviceModel>? {
        return podcastsAPI?.let { APIResultHandler.getFromPodcastsAPI { it.registerDevice(device) } }
    }

    suspend fun fetchPodcastsTabs(body: APIBody.PodcastsTabsBody): ServerApiResult<APIResponse.PodcastsTabs>? {
        return podcastsAPI?.let { APIResultHandler.getFromPodcastsAPI { it.fetchPodcastsTabs(body) } }
    }

    suspend fun syncFavourites(favBody: APIBody.SyncFavoritesBody): ServerApiResult<APIResponse.Favorites>? {
        return podcastsAPI?.let { APIResultHandler.getFromPodcastsAPI { it.syncFavorites(favBody) } }
    }

    /**
     * Unlike the let-based methods, this reports a missing client as an Error value but signals
     * every server-side failure by throwing, so callers must catch ServerException.
     */
    suspend fun requestPodcastDetails(podcastId: Long): GenericViewResult<APIResponse.PodcastDetailAndRelatedPodcasts> {
        // The elvis return exits early with Error, which also gives a non-null local for the call
        // below.
        val podcastsApi = podcastsAPI ?: return GenericViewResult.Error(Exception("Error found with certificate"))
        val response = podcastsApi.getPodcastDetail("mytuner_podcasts_android", podcastId)
        if (response.isSuccessful) {
            val podcast = response.body() ?: throw ServerException("Error while retrieving podcast details")
            // A successful HTTP status is not enough. The body's errorCode must be 0, so a 200
            // response carrying errorCode 3 still ends in the throw below.
            if (podcast.errorCode == 0) {
                return GenericViewResult.Ok(podcast)
            }
        }
        // Reached when the HTTP status is unsuccessful or errorCode is non-zero; both cases share
        // one message.
        throw ServerException("Error while retrieving podcast details")
    }

    suspend fun requestEpisodeDetails(episodeId: Long): GenericViewResult<APIResponse.EpisodeDetail> {
        val podcastsApi = podcastsAPI ?: return GenericViewResult.Error(Exception("Error found with certificate"))
        val response = podcastsApi.getEpisodeDetail("mytuner_podcasts_android", episodeId)
        if (response.isSuccessful) {
            val episodeDetail = response.body() ?: throw ServerException("Error while retrieving episode details")
            if (episodeDetail.errorCode == 0) {
                return GenericViewResult.Ok(episodeDetail)
            }
        }
        throw ServerException("Error while retrieving episode details")
    }

    suspend fun requestPodcastEpisodes(podcastId: Long): GenericViewResult<APIResponse.PodcastEpisodes> {
        val podcastsApi = podcastsAPI ?: return GenericViewResult.Error(Exception("Error found with certificate"))
        val response = podcastsApi.getPodcastsEpisodes("mytuner_podcasts_android", podcastId)
        if (response.isSuccessful) {
            val podcast = response.body() ?: throw ServerException("Error while retrieving podcast episodes")
            if (podcast.errorCode == 0) {
                return GenericViewResult.Ok(podcast)
            }
        }
        throw ServerException("Error while retrieving podcast episodes")
    }

    /**
     * Calls the same episodes endpoint as requestPodcastEpisodes, but returns a nullable
     * ServerApiResult via APIResultHandler instead of throwing on failure.
     */
    suspend fun requestRemotePodcastEpisodes(podcastId: Long): ServerApiResult<APIResponse.PodcastEpisodes>? {
        return podcastsAPI?.let { APIResultHandler.getFromPodcastsAPI { it.getPodcastsEpisodes("mytuner_podcasts_android", podcastId) } }
    }

    suspend fun sendStatistics(statisticsBody: APIBody.Statistics): ServerApiResult<APIResponse.BaseResponsePodcastsAPI>? {
        return podcastsAPI?.let { APIResultHandler.getFromPodcastsAPI { it.sendStatistics(statisticsBody) } }
    }

    /**
     * Builds the request body from the fixed client identifier and both tokens, with an empty
     * string in the third position. It then applies the same success, errorCode and throw rules as
     * requestPodcastDetails.
     */
    suspend fun registerPushToken(deviceToken: String, firebaseToken: String): GenericViewResult<APIResponse.BaseResponsePodcastsAPI> {
        val podcastsApi = podcastsAPI ?: return GenericViewResult.Error(Exception("Error found with certificate"))
        val pushTokenBody = APIBody.RegisterPushTokenBody(
                "mytuner_podcasts_android", deviceToken, "", firebaseToken
        )
        val response = podcastsApi.registerPushToken(pushTokenBody)
        if (response.isSuccessful) {
            val registeredTokenResponse = response.body() ?: throw ServerException("Error while registering firebase token")
            if (registeredTokenResponse.errorCode == 0) {
                return GenericViewResult.Ok(registeredTokenResponse)
            }
        }
        throw ServerException("Error while registering firebase token")
    }
}
