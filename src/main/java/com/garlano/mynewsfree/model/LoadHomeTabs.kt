/*
 * Loads the home tabs for a country. It needs a stored device token, asks the remote repository
 * for tabs, and returns the converted server result only when it is a non-empty Ok. Otherwise it
 * returns whatever tabs are stored locally.
 */
package com.garlano.mynewsfree.model

import com.garlano.mynewsfree.model.remote.request.APIBody
import com.garlano.mynewsfree.model.remote.response.APIResponse
import com.garlano.mynewsfree.utils.managers.DeviceInfoManager

internal suspend fun Repository.loadHomeTabsBody(country: APIResponse.Country): GenericViewResult<List<*>> {
    val locale = DeviceInfoManager.getLocale(application.applicationContext)
    val deviceToken = localRepository.getDeviceToken()
    // A null or blank token returns an Error before any network call, so the device must already
    // be registered by registerDeviceBody.
    if (deviceToken == null || deviceToken.isBlank()) {
        return GenericViewResult.Error(Throwable("Device is not registered"))
    }
    val serverResponse = try {
        remoteRepository.fetchPodcastsTabs(APIBody.PodcastsTabsBody(country.code, locale.toString(), "YOUR_APP_ID", deviceToken, ""))
    }
    catch (exception: Exception) {
        return GenericViewResult.Error(Exception("Error found while retrieving home tabs"))
    }
    serverResponse?.let {
        try {
            val convertedResponse: GenericViewResult<List<*>> = convertToGenericViewResult(serverResponse) {
            localRepository.storeTabs(it, country)
            localRepository.getPodcastsTabs()
            }
            // An Error, or an Ok with an empty list, is not returned here. It falls through to the
            // local read below.
            if (convertedResponse is GenericViewResult.Ok && convertedResponse.value.isNotEmpty()) {
                return convertedResponse
            }
        }
        catch (exception: Exception) {
            return GenericViewResult.Error(Exception("Error found while retrieving home tabs"))
        }
    }
    // Fall back to the tabs stored locally
    return try {
        GenericViewResult.Ok(localRepository.getPodcastsTabs())

    } catch (exception: Exception) {
        GenericViewResult.Error(Exception("Error found while retrieving home tabs"))
    }
}
