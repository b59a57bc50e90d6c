/*
 * Exposes the recent episodes, copied from the RecentsManager instance only when loadRecents is
 * called.
 */
package com.garlano.mynewsfree.viewModel.podcasts

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.model.pojos.podcasts.MinifiedEpisode
import com.garlano.mynewsfree.utils.managers.RecentsManager

class RecentTabEpisodeViewModel(private val app: Application, private val repository: Repository) : AndroidViewModel(app) {
    val recents = MutableLiveData<MutableList<MinifiedEpisode>>()

    fun loadRecents() {
        // setValue must run on the main thread, and observers are notified at once.
        recents.value = RecentsManager.getInstance(app, repository).recents
    }
}
