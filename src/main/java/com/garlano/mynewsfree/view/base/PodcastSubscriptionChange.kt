package com.garlano.mynewsfree.view.base

import android.view.View
import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.model.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * isFavorite is the value the favourite-changed broadcast carries: true means subscribed, false
 * unsubscribed. The podcast's row stays stored either way and gives its name.
 */
internal suspend fun BaseActivity<*>.handlePodcastSubscriptionChange(podcastId: Long, isFavorite: Boolean, view: View) {
    val podcast = Repository.getInstance(application).getPodcastById(podcastId)
    // No snackbar when the podcast is not in the repository.
    podcast?.run {
        val snackbarMessage = getString(if (isFavorite) R.string.item_subscribed else R.string.item_unsubscribed, name)
        // Lookups run on the caller's dispatcher; only the snackbar is moved to the main thread.
        withContext(Dispatchers.Main) {
            createSnackbar(snackbarMessage, view).show()
        }
    }
}
