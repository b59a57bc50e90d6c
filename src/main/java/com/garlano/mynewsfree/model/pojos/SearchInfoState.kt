/*
 * Pairs a search tag with an optional untyped argument and is Serializable.
 */
package com.garlano.mynewsfree.model.pojos

import java.io.Serializable

data class SearchInfoState(
        val tag : SearchInfoTag,
        val optionalArg : Any? = null
) : Serializable
