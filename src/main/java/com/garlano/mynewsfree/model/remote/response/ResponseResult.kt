/*
 * Exposes the raw OkHttp Response for results built from an HTTP reply.
 */
package com.garlano.mynewsfree.model.remote.response

import okhttp3.Response

interface ResponseResult {
    val response: Response
}
