/*
 * Reports a podcast's subscription state in a snackbar after a change. A podcast still held by the
 * favorites manager gets the subscribed message; otherwise the repository supplies its name for
 * the unsubscribed message, and both lookups run in the caller's coroutine context.
 */
package com.garlano.mynewsfree.view.base

import android.view.View
import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.utils.managers.FavoritePodcastsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BaseActivity<*>.handlePodcastSubscriptionChange(podcastId: Long, view: View) {
    val favoritePodcast =
        FavoritePodcastsManager.getInstance(application).getFavoritePodcast(podcastId)
    if (favoritePodcast != null) {
        val snackbarMessage = getString(R.string.item_subscribed, favoritePodcast.name)
        // The snackbar touches views, so it is created and shown on the main dispatcher.
        withContext(Dispatchers.Main) {
            createSnackbar(snackbarMessage, view).show()
        }
    } else {
        val podcast = Repository.getInstance(application).getPodcastById(podcastId)
        // No snackbar appears when the repository has no podcast with this id.
        podcast?.run {
            val snackbarMessage = getString(R.string.item_unsubscribed, name)
            withContext(Dispatchers.Main) {
                createSnackbar(snackbarMessage, view).show()
            }
        }
    }
}
