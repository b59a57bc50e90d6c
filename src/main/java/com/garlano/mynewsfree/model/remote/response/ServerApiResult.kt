/*
 * Models each outcome of a remote call as one of a closed set of variants: Ok carries the parsed
 * value, and every other variant carries the Throwable behind the failure. Failure variants are
 * typed ServerApiResult<Nothing>, so through the covariant out T they fit any ServerApiResult<T>.
 * Variants built from an HTTP reply also expose the raw OkHttp Response through ResponseResult,
 * while ClientNoInternetConnectivityError and Exception have none. APIResultHandler produces these
 * values and the extension functions in ServerApiResultKt read them.
 */
package com.garlano.mynewsfree.model.remote.response

import okhttp3.Response

/**
 * A generic class that holds a result success w/ data or error exception.
 */
sealed class ServerApiResult<out T : Any> {
    class Ok<out T : Any>(val value: T, override val response: Response) : ServerApiResult<T>(), ResponseResult {
        override fun toString(): String {
            return "ServerApiResult.Ok{value=$value, response=$response}"
        }
    }

    class JSServerError(override val exception: Throwable, override val response: Response) : ServerApiResult<Nothing>(), ErrorResult, ResponseResult {
        override fun toString(): String {
            return "ServerApiResult.JSServerException{$exception}"
        }
    }

    class EmptyBodyError(override val exception: Throwable, override val response: Response) : ServerApiResult<Nothing>(), ErrorResult, ResponseResult {
        override fun toString(): String {
            return "ServerApiResult.EmptyBodyException{$exception}"
        }
    }

    class Server2xxCodeError(override val exception: Throwable, override val response: Response) : ServerApiResult<Nothing>(), ErrorResult, ResponseResult {
        override fun toString(): String {
            return "ServerApiResult.Server2XXCodeException{$exception}"
        }
    }

    class ClientNoInternetConnectivityError(override val exception: Throwable) : ServerApiResult<Nothing>(), ErrorResult {
        override fun toString(): String {
            return "ServerApiResult.ClientNoInternetConnectivity{$exception}"
        }
    }

    class ServerNon2xxCodeError(override val exception: Throwable, override val response: Response) : ServerApiResult<Nothing>(), ErrorResult, ResponseResult {
        override fun toString(): String {
            return "ServerApiResult.Server2XXCodeException{$exception}"
        }
    }

    class Exception(override val exception: Throwable) : ServerApiResult<Nothing>(), ErrorResult {
        override fun toString(): String {
            return "ServerApiResult.Exception{$exception}"
        }
    }

    companion object {
        /**
         * Status code that APIResultHandler checks on failed responses to report lost connectivity
         * rather than a server error.
         */
        const val NO_INTERNET_CONNECTION_CUSTOM_CODE = 460
        const val SUCCESS_HTTP_CODE = 200
    }
}
