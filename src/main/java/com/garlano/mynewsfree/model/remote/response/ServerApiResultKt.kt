/*
 * Extracts the value from a ServerApiResult: Ok yields its value, while every other variant yields
 * null, a given default, or a thrown exception.
 */
package com.garlano.mynewsfree.model.remote.response

inline fun <T : Any> ServerApiResult<T>.getOrNull(): T? =
    when (this) {
        is ServerApiResult.Ok<T> -> value
        else -> null
    }

inline fun <T : Any> ServerApiResult<T>.getOrDefault(default: T): T =
    getOrNull() ?: default

/**
 * The when has no else branch, so adding a ServerApiResult subclass breaks compilation here until
 * it is handled; a non-null throwable replaces the variant's own exception.
 */
fun <T : Any> ServerApiResult<T>.getOrThrow(throwable: Throwable? = null): T =
    when (this) {
        is ServerApiResult.Ok<T> -> {
            this.value
        }
        is ServerApiResult.ServerNon2xxCodeError ->{
            throw throwable ?: this.exception
        }
        is ServerApiResult.Server2xxCodeError ->{
            throw throwable ?: this.exception
        }
        is ServerApiResult.JSServerError ->{
            throw throwable ?: this.exception
        }
        is ServerApiResult.EmptyBodyError ->{
            throw throwable ?: this.exception
        }
        is ServerApiResult.ClientNoInternetConnectivityError ->{
            throw throwable ?: this.exception
        }
        is ServerApiResult.Exception ->{
            throw throwable ?: this.exception
        }
    }
