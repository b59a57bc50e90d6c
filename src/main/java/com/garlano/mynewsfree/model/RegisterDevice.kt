/*
 * Registers the device only once. If a non-blank token is already stored, it reports Ok(true)
 * without a request. Otherwise it gathers device details, sends them to the remote repository, and
 * stores the returned token, which loadHomeTabsBody later requires. Every failure is reported as
 * the same generic registration Error.
 */
package com.garlano.mynewsfree.model

import android.os.Build
import com.garlano.mynewsfree.library.openudid.OpenUDIDFuture
import com.garlano.mynewsfree.model.remote.request.APIBody
import com.garlano.mynewsfree.utils.managers.DeviceInfoManager

internal suspend fun Repository.registerDeviceBody(): GenericViewResult<Boolean> {
    val deviceToken = localRepository.getDeviceToken()
    if (deviceToken != null && deviceToken.isNotBlank()) {
        return GenericViewResult.Ok(true)
    }

    // These lookups run outside the try below, so any exception they throw reaches the caller
    // instead of becoming an Error result.
    val context = application.applicationContext
    val version = DeviceInfoManager.getVersionName(context)
    val screenSize = DeviceInfoManager.getDisplaySize(context)
    val locale = DeviceInfoManager.getLocale(context)
    val countryCode = DeviceInfoManager.getCountryCode(context)
    val deviceId = OpenUDIDFuture(context).get()

    val serverResponse = try {
        val deviceOs = Build.VERSION.RELEASE
        val languageCode = locale.toString()
        val deviceName = "${Build.MANUFACTURER} ${Build.MODEL}"
        // Height comes from the display size's y and width from its x, and height is passed before
        // width.
        val screenHeight = screenSize.y
        val screenWidth = screenSize.x
        val deviceModel = APIBody.RegisterDevice(
                deviceId,
                "android",
                deviceOs,
                languageCode,
                deviceName,
                screenHeight,
                screenWidth,
                countryCode,
                "YOUR_APP_ID",
                version)
        remoteRepository.registerDevice(deviceModel)
    }
    catch (exception: Exception) {
        return GenericViewResult.Error(Exception("Error found while registering device"))
    }

    if(serverResponse == null) {
        return GenericViewResult.Error(Exception("Error found while registering device"))
    }

    return try {
        val result = convertToGenericViewResult(serverResponse) {
            localRepository.setDeviceToken(it.mDeviceToken)
        }

        // An Error from the conversion becomes the generic registration Error, and any other
        // result reports Ok(true).
        if (result is GenericViewResult.Error) {
            return GenericViewResult.Error(Exception("Error found while registering device"))
        }

        GenericViewResult.Ok(true)
    } catch (exception: Exception) {
        GenericViewResult.Error(Exception("Error found while registering device"))
    }
}
