/*
 * Declares the podcasts server's calls under v2/podcasts-api as Retrofit suspend functions
 * returning Response wrappers. The GET calls identify the app by the app_codename query parameter
 * plus a podcast or episode id. The POST calls send APIBody objects that the Gson converter
 * serializes as JSON request bodies. APIFactory builds this interface with the pinned client,
 * which adds the auth header interceptor.
 */
package com.garlano.mynewsfree.model.remote

import com.garlano.mynewsfree.model.remote.request.APIBody
import com.garlano.mynewsfree.model.remote.response.APIResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PodcastsAPI {
    @POST("v2/podcasts-api/accounts/register-device")
    suspend fun registerDevice(@Body body: APIBody.RegisterDevice) : Response<APIResponse.RegisterDeviceModel>

    /**
     * The query arguments are appended to the URL, giving a form like
     * ?app_codename=x&podcast_id=5.
     */
    @GET("v2/podcasts-api/podcast-detail")
    suspend fun getPodcastDetail(@Query("app_codename") appCodename: String, @Query("podcast_id") podcastId : Long) : Response<APIResponse.PodcastDetailAndRelatedPodcasts>

    @GET("v2/podcasts-api/podcast-episodes")
    suspend fun getPodcastsEpisodes(@Query("app_codename") appCodename: String, @Query("podcast_id") podcastId : Long) : Response<APIResponse.PodcastEpisodes>

    @GET("v2/podcasts-api/episode-detail")
    suspend fun getEpisodeDetail(@Query("app_codename") appCodename: String, @Query("episode_id") episdoeId : Long) : Response<APIResponse.EpisodeDetail>

    @POST("v2/podcasts-api/favorites-bulk")
    suspend fun syncFavorites(@Body body: APIBody.SyncFavoritesBody) : Response<APIResponse.Favorites>

    @POST("v2/podcasts-api/recent-episodes")
    suspend fun getNewEpisodesLastSevenDays(@Body body: APIBody.NewEpisodes) : Response<APIResponse.NewEpisodes>

    /**
     * Both this call and sendStatistics return only the shared base response type, with no payload
     * model of their own.
     */
    @POST("v2/podcasts-api/push-token")
    suspend fun registerPushToken(@Body body : APIBody.RegisterPushTokenBody) : Response<APIResponse.BaseResponsePodcastsAPI>

    @POST("v2/podcasts-api/statistics")
    suspend fun sendStatistics(@Body body: APIBody.Statistics)  : Response<APIResponse.BaseResponsePodcastsAPI>

    @POST("v2/podcasts-api/home-tabs")
    suspend fun getPodcastsTabs(@Body body: APIBody.PodcastsTabsBody) : Response<APIResponse.PodcastsTabs>
}
