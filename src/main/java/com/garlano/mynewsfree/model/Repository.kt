package com.garlano.mynewsfree.model

import android.app.Application
import com.garlano.mynewsfree.model.converters.EntityToPojoConverter
import com.garlano.mynewsfree.model.remote.request.APIBody
import com.garlano.mynewsfree.utils.Util
import com.garlano.mynewsfree.utils.managers.FavoritePodcastsManager

class Repository private constructor(private val application: Application) {

    // Podcasts

    suspend fun addFavoriteService(podcastId: Long): GenericViewResult<*> {
        val token = localRepository.deviceToken
        val unixTimestamp = Util.getUnixTimeStamp()
        // Without a device token nothing is sent and no operation is built.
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
        // The new favorite's id is the current number of stored favorites, so with 3 favorites it
        // is sent with id 3.
        val id = FavoritePodcastsManager.getInstance(application)
            .getFavorites().size.toLong()
        operations.add(
            APIBody.SyncFavoriteOperation("add").apply {
                setElement(APIBody.FavoritePodcastBody(
                        podcastId,
                        unixTimestamp,
                        id
                    )
                )
            }
        )
        body.setOperations(operations)
        return try {
            val responseBody = remoteRepository.syncFavourites(body)
                ?: return GenericViewResult.Error(Exception("Error found with certificate"))
            convertToGenericViewResult(responseBody) { response ->
                localRepository.setFavoriteTimeStamp(response.getTimestamp())
                response
            }
        } catch (e: Exception) {
            GenericViewResult.Error(Exception("Error found while adding favorite podcasts"))
        }
    }

    private fun storeCityJournalsFrom(list: ArrayList<Any>, countryId: Long, cityId: Long): ArrayList<Any> {
        // Returns the same list after storing its entries for the country and city.
        return list.apply {
            storeCityJournals(this, countryId, cityId)
        }
    }


    // Cities

    suspend fun fetchCitiesByCountry(countryId: Long?): GenericViewResult<*> {
        if (countryId == null) return GenericViewResult.Error(Exception("Error found while fetching cities by country"))

        return try {
            val responseBody = remoteRepository.fetchCitiesByCountry(countryId)
            if (responseBody != null) {
                val result = convertToGenericViewResult(responseBody) { response ->
                    storeCities(countryId, response)
                    response
                }
                // Only a non-empty Ok is returned; a null body, an Error result or an empty list
                // falls through to the locally stored cities.
                if (result is GenericViewResult.Ok<*> && (result.value as Collection<*>).isNotEmpty()) {
                    return result
                }
            }

            // Fall back to the locally stored cities
            val cities = localRepository.getCitiesByCountry(countryId)
            GenericViewResult.Ok(EntityToPojoConverter.cityCollection(cities))
        } catch (e: Exception) {
            GenericViewResult.Error(Exception("Error found while fetching cities by country"))
        }
    }

    companion object {
        /**
         * Gives outside code a way to build a Repository despite the private constructor.
         */
        val creator: (Application) -> Repository = { Repository(it) }
    }
}
