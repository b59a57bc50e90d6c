/*
 * Lists the two loading kinds that LoadingStateFactory picks between using its swipe flag.
 */
package com.garlano.mynewsfree.model.pojos

enum class LoadingType {
    SWIPE_LOADING,
    DEFAULT_LOADING
}
