/*
 * Runs a suspending Retrofit call and turns its outcome into one ServerApiResult variant instead
 * of letting failures propagate. Both functions follow the same path: invoke the call, split on
 * isSuccessful (codes 200..299), then choose a variant from the body and status code, while thrown
 * exceptions become ServerApiResult.Exception. The podcasts version adds one check on errorCode,
 * which its bound APIResponse.BaseResponsePodcastsAPI provides.
 */
package com.garlano.mynewsfree.model.remote.response

import com.garlano.mynewsfree.utils.exceptions.NoInternetConnection
import java.net.SocketTimeoutException
import retrofit2.HttpException
import retrofit2.Response

object APIResultHandler {


    suspend fun <T : APIResponse.BaseResponsePodcastsAPI> getFromPodcastsAPI(call: suspend () -> Response<T>): ServerApiResult<T> = try {
        val response = call.invoke()

        if (response.isSuccessful) {
            val body = response.body()
            when {
                // case: successful response with a body
                body != null -> {
                    // A 2xx reply can still report an application-level failure: any errorCode
                    // other than 0 becomes JSServerError, keeping the raw response.
                    if (body.errorCode == 0) {
                        ServerApiResult.Ok(body, response.raw())
                    } else {
                        ServerApiResult.JSServerError(Exception("internal server error"), response.raw())
                    }
                }
                // A null body splits by status: exactly 200 gives EmptyBodyError, while another
                // 2xx code such as 204 gives Server2xxCodeError.
                response.code() == ServerApiResult.SUCCESS_HTTP_CODE ->
                    ServerApiResult.EmptyBodyError(NullPointerException("body is empty"), response.raw())
                else ->
                    ServerApiResult.Server2xxCodeError(NullPointerException("Response body is null"),response.raw())
            }
        } else {
            when(response.code()) {
                // 460 is matched before the generic branch, so it maps to a connectivity error
                // that carries no response.
                ServerApiResult.NO_INTERNET_CONNECTION_CUSTOM_CODE -> ServerApiResult.ClientNoInternetConnectivityError(NoInternetConnection())
                else -> ServerApiResult.ServerNon2xxCodeError(HttpException(response), response.raw())
            }
        }
    }
    catch (e: SocketTimeoutException) {
        // Only the message survives; the new Throwable drops the original exception type and stack
        // trace.
        ServerApiResult.Exception(Throwable(e.message))
    }
    catch (e: Throwable) {
        ServerApiResult.Exception(e)
    }

    /**
     * Same classification as getFromPodcastsAPI without the errorCode check, so any non-null body
     * on a 2xx reply is Ok.
     */
    suspend fun <T : Any> getFromNewsAPI(call: suspend () -> Response<T>): ServerApiResult<T> = try {
        val response = call.invoke()

        if (response.isSuccessful) {
            val body = response.body()
            when {
                body != null -> {
                    ServerApiResult.Ok(body, response.raw())
                }
                response.code() == ServerApiResult.SUCCESS_HTTP_CODE -> {
                    ServerApiResult.EmptyBodyError(NullPointerException("body is empty"), response.raw())
                }
                else -> ServerApiResult.Server2xxCodeError(NullPointerException("Response body is null"), response.raw())
            }
        } else {
            when(response.code()) {
                ServerApiResult.NO_INTERNET_CONNECTION_CUSTOM_CODE -> ServerApiResult.ClientNoInternetConnectivityError(NoInternetConnection())
                else -> ServerApiResult.ServerNon2xxCodeError(HttpException(response), response.raw())
            }
        }
    }
    catch (e: SocketTimeoutException) {
        ServerApiResult.Exception(Throwable(e.message))
    }
    catch (e: Throwable) {
        ServerApiResult.Exception(e)
    }


}
