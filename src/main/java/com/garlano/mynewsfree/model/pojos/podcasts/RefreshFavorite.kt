/*
 * Holds a podcast id, whether its favorite change succeeded, and its subscription state.
 */
package com.garlano.mynewsfree.model.pojos.podcasts

data class RefreshFavorite(
    val podcast_id : Long,
    val wasAddedOrRemovedWithSuccess : Boolean,
    val isSubscribed : Boolean
)
