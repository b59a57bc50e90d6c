/*
 * Carries either a successful value or a Throwable to the UI layer, and callers branch
 * exhaustively on the two cases.
 */
package com.garlano.mynewsfree.model

import com.garlano.mynewsfree.model.remote.response.ErrorResult

sealed class GenericViewResult<out T : Any> {
    class Ok<out T : Any>(val value: T) : GenericViewResult<T>() {
        override fun toString(): String {
            return "ServerApiResult.Ok{value=$value}"
        }
    }

    /**
     * Typed as Nothing so one Error fits any GenericViewResult<T>.
     */
    class Error(override val exception: Throwable) : GenericViewResult<Nothing>(), ErrorResult {
        override fun toString(): String {
            return "ServerApiResult.Exception{$exception}"
        }
    }
}
