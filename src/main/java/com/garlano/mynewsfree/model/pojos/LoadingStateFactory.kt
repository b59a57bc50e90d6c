/*
 * Builds a LoadingState from a swipe flag: true gives SWIPE_LOADING and false gives
 * DEFAULT_LOADING, with activeState passed through unchanged.
 */
package com.garlano.mynewsfree.model.pojos

object LoadingStateFactory {
    fun create(isSwipe : Boolean, activeState : Boolean) : LoadingState {
        return LoadingState(
                when (isSwipe) {
                    true -> LoadingType.SWIPE_LOADING
                    false -> LoadingType.DEFAULT_LOADING
                },
                activeState
        )
    }
}
