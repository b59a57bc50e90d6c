/*
 * Reads the saved favorite podcasts from the FavoritePodcastsManager instance inside a
 * viewModelScope coroutine and posts the list to a public MutableLiveData.
 */
package com.garlano.mynewsfree.viewModel.podcasts

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garlano.mynewsfree.model.pojos.podcasts.MinifiedPodcast
import com.garlano.mynewsfree.utils.managers.FavoritePodcastsManager
import kotlinx.coroutines.launch

class FavoriteGridPodcastViewModel(val context: Application) : AndroidViewModel(context) {

    val favoritePodcasts = MutableLiveData<List<MinifiedPodcast>>()

    fun loadTabPodcasts() {
        viewModelScope.launch {
            val favoriteManager = FavoritePodcastsManager.getInstance(context)
            val result = favoriteManager.getFavoritesObjects()
            // postValue hands the value to the main thread, so it can be called from any thread.
            favoritePodcasts.postValue(result)
        }
    }
}
