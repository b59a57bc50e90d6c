/*
 * Turns a network-layer ServerApiResult into a GenericViewResult for the view layer. A successful
 * value is run through a caller-supplied suspend conversion, and every failure variant is passed
 * on as an Error that carries its exception. The second function is a plain-call form that
 * delegates to the extension.
 */
package com.garlano.mynewsfree.model

import com.garlano.mynewsfree.model.remote.response.ServerApiResult

/**
 * The when is used as an expression, so it must cover every ServerApiResult variant, and a new
 * variant needs its own branch here.
 */
suspend fun<T : Any, K : Any> ServerApiResult<out T>.convertToGenericViewResult(dataConvertion: suspend (T) -> K) : GenericViewResult<out K> =
    when (this) {
        is ServerApiResult.Ok -> try {
            // Any Throwable thrown by the conversion is caught and becomes an Error, so a failing
            // mapper never escapes to the caller.
            GenericViewResult.Ok(dataConvertion(this.value))
        } catch (e: Throwable) {
            GenericViewResult.Error(e)
        }
        is ServerApiResult.Exception -> GenericViewResult.Error(this.exception)
        is ServerApiResult.JSServerError -> GenericViewResult.Error(this.exception)
        is ServerApiResult.Server2xxCodeError -> GenericViewResult.Error(this.exception)
        is ServerApiResult.ServerNon2xxCodeError -> GenericViewResult.Error(this.exception)
        is ServerApiResult.ClientNoInternetConnectivityError -> GenericViewResult.Error(this.exception)
        is ServerApiResult.EmptyBodyError -> GenericViewResult.Error(this.exception)
    }

/**
 * The same conversion, called with the result as its first argument.
 */
@JvmName("convertResultToGenericViewResult")
suspend fun <T : Any, K : Any> convertToGenericViewResult(result: ServerApiResult<out T>, dataConvertion: suspend (T) -> K) : GenericViewResult<out K> =
    result.convertToGenericViewResult(dataConvertion)
