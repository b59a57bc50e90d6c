/*
 * Implemented by failure variants of ServerApiResult to expose the underlying Throwable.
 */
package com.garlano.mynewsfree.model.remote.response

interface ErrorResult {
    val exception: Throwable
}
