/*
 * Checks connectivity before every call. When the device is online, the request continues down the
 * OkHttp chain unchanged. When it is offline, a response is built locally with a JSON body.
 */
package com.garlano.mynewsfree.model.remote.interceptors

import android.app.Application
import com.garlano.mynewsfree.model.remote.request.APIBody
import com.garlano.mynewsfree.model.remote.response.ServerApiResult
import com.garlano.mynewsfree.utils.managers.InternetConnectionManager
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Without a connection, answers the call itself with the custom "no internet connection" code,
 * so the request never leaves the device.
 */
class InternetConnectionInterceptor(private val application: Application) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (InternetConnectionManager.getInstance(application).isInternetAvailable()) {
            return chain.proceed(chain.request())
        }
        // The same custom code is used as the HTTP status and inside the body, so callers can spot
        // the offline case from either one.
        val code = ServerApiResult.NO_INTERNET_CONNECTION_CUSTOM_CODE
        // Response.Builder.build needs the request, protocol, code and message, so all four are
        // set here.
        return Response.Builder()
            .request(chain.request())
            .protocol(Protocol.HTTP_1_1)
            .code(code)
            .message("No internet connection")
            .body(ResponseBody.create(MediaType.parse("application/json"), Gson().toJson(APIBody.NoInternetConnectionBody(code))))
            .build()
    }
}
