/*
 * Toggles or removes a podcast's favorite status through the shared FavoritePodcastsManager. Each
 * manager call runs on the IO dispatcher inside viewModelScope, so the caller's thread is not
 * blocked and the work is cancelled when the ViewModel is cleared. Neither method returns a result
 * to the caller.
 */
package com.garlano.mynewsfree.viewModel.podcasts

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.garlano.mynewsfree.model.pojos.podcasts.GenericVerticalListPodcast
import com.garlano.mynewsfree.utils.managers.FavoritePodcastsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainFavoritePodcastsViewModel(context: Application) : AndroidViewModel(context) {

    fun addOrRemoveFavorites(podcast: GenericVerticalListPodcast) {
        val favoritesManager = FavoritePodcastsManager.getInstance(getApplication())
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Reads the current state first and writes the opposite, so calling this twice
                // with the same podcast restores the original state.
                if (favoritesManager.isFavorite(podcast.id)) {
                    favoritesManager.removeFavorite(podcast.id)
                } else {
                    favoritesManager.addFavorite(podcast.id)
                }
            }
        }
    }

    fun removeFavorite(podcast: GenericVerticalListPodcast) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                FavoritePodcastsManager.getInstance(getApplication()).removeFavorite(podcast.id)
            }
        }
    }
}
