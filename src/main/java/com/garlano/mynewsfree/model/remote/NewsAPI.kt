/*
 * Declares the news server's calls as Retrofit suspend functions, each returning a Response that
 * wraps a list of journals or of lookup entries (countries, languages, genres, cities), so callers
 * check success and read the body themselves. Path placeholders are filled from the arguments and
 * joined to the base URL chosen in RetrofitFactory. APIFactory builds this interface with the news
 * client, which adds the connectivity interceptor and shared cache.
 */
package com.garlano.mynewsfree.model.remote

import com.garlano.mynewsfree.model.remote.response.APIResponse

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface NewsAPI {
    @GET("newspapertech/")
    suspend fun getTechJournals(): Response<ArrayList<APIResponse.Journal>>

    @GET("countrylist/")
    suspend fun getCountryList(): Response<ArrayList<APIResponse.Country>>

    @GET("languagelist/")
    suspend fun getLanguageList(): Response<ArrayList<APIResponse.Language>>

    @GET("genrelist/")
    suspend fun getGenreList(): Response<ArrayList<APIResponse.Genre>>

    @GET("citylist/{countryCode}/")
    suspend fun getCityListByCountry(@Path("countryCode") countryCode: Long): Response<ArrayList<APIResponse.City>>

    /**
     * Both arguments go into the path, so listSize is sent to the server as a plain number.
     */
    @GET("newspaperlist/{countryId}/top/{listSize}/")
    suspend fun getXMostPopularJournalsByCountry(
        @Path("countryId") countryId: Long,
        @Path("listSize") listSize: Int
    ): Response<ArrayList<APIResponse.Journal>>

    @GET("newspaperlist/genre/{genreId}/country/{countryId}/")
    suspend fun getCountryJournalsByGenre(
        @Path("genreId") genreId: Long,
        @Path("countryId") countryId: Long
    ): Response<ArrayList<APIResponse.Journal>>

    @GET("newspaperlist/city/{cityId}/country/{countryId}/")
    suspend fun getCityJournalsByCountry(
        @Path("cityId") cityId: Long,
        @Path("countryId") countryId: Long
    ): Response<ArrayList<APIResponse.Journal>>

    /**
     * The text is sent as the search_terms field of a form-encoded POST body, not in the URL.
     */
    @FormUrlEncoded
    @POST("search/")
    suspend fun searchJournals(@Field("search_terms") text: String): Response<ArrayList<APIResponse.Journal>>

    @GET
    suspend fun getWorldNews(@Url url: String = "./http://news-feed.example/newspaperworld/"): Response<ArrayList<APIResponse.Journal>>
}
