package com.garlano.mynewsfree.model.remote.interceptors

import android.app.Application
import com.garlano.mynewsfree.model.Repository
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the device token, once the device is registered, in the Authorization header of each
 * podcasts request.
 */
class AuthHeaderInterceptor(private val application: Application) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val deviceToken = Repository.getInstance(application).localRepository.getDeviceToken()
        if (deviceToken.isNullOrBlank()) {
            return chain.proceed(chain.request())
        }
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Token $deviceToken").build())
    }
}
