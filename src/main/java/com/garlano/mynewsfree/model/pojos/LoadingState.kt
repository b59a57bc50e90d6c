/*
 * Pairs a loading type with an active flag, defaulting to DEFAULT_LOADING and active.
 */
package com.garlano.mynewsfree.model.pojos

data class LoadingState(
        val type: LoadingType = LoadingType.DEFAULT_LOADING,
        val active : Boolean = true
)
