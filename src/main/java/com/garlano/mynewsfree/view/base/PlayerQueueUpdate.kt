package com.garlano.mynewsfree.view.base

import android.support.v4.media.MediaBrowserCompat
import com.garlano.mynewsfree.MyNewsApp

/**
 * Rebuilds the player queue and the player's episode list from the loaded media items.
 * [superOnChildrenLoaded] runs the superclass implementation of the connection's onChildrenLoaded.
 */
internal fun BaseActivity<*>.updatePlayerQueue(
    mediaBrowserConnection: BaseActivity<*>.MediaBrowserConnection,
    parentId: String,
    newChildren: MutableList<MediaBrowserCompat.MediaItem>,
    superOnChildrenLoaded: (String, MutableList<MediaBrowserCompat.MediaItem>) -> Unit
) {
    superOnChildrenLoaded(parentId, newChildren)
    // Cleared first so each load replaces the player list rather than appending to it.
    episodesInPlayerAdapter.clearItemList()
    for (item in newChildren) {
        mediaBrowserConnection.mediaController?.addQueueItem(item.description)
        val episode = MyNewsApp.sInstance.playerPodcastEpisodesCatalog.getPlayerPodcastEpisodeDataListItem(item.mediaId)
        // Items with no catalog entry are still queued on the controller but left out of the
        // player list.
        episode?.let { episodesInPlayerAdapter.addPlayerEpisode(it) }
    }
    mediaBrowserConnection.transportControls?.prepare()
    episodesInPlayerAdapter.enableListAndNotify()
    // Lets selectGenericEpisode play directly from this queue when the same podcast is selected.
    podcastInView = MyNewsApp.sInstance.playerPodcastEpisodesCatalog.getPodcastId()
}
