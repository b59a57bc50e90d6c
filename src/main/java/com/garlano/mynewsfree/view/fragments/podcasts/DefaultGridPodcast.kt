/*
 * Shows a grid of podcasts for one tab key, loaded by a view model that is built with the app's
 * Repository. onActivityCreated creates the view model, pushes each list it emits into the
 * inherited adapter (or clears the adapter on null), and registers one receiver. onStart and
 * refreshViewFavorite reload the tab's podcasts whenever a key was saved. The receiver only
 * redraws the adapter, and onDestroy unregisters it.
 */
package com.garlano.mynewsfree.view.fragments.podcasts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.model.pojos.podcasts.MinifiedPodcast
import com.garlano.mynewsfree.model.pojos.podcasts.RefreshFavorite
import com.garlano.mynewsfree.utils.managers.BroadcastSenderManager
import com.garlano.mynewsfree.viewModel.factory.BaseViewModelFactory
import com.garlano.mynewsfree.viewModel.podcasts.DefaultGridPodcastViewModel
import java.util.ArrayList

class DefaultGridPodcast : BaseGridPodcast() {

    private lateinit var favoriteBroadcastReceiver: BroadcastReceiver

    private lateinit var defaultPodcastViewModel: DefaultGridPodcastViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val application = requireNotNull(activity).application
        val factory = BaseViewModelFactory {
            DefaultGridPodcastViewModel(application, Repository.getInstance(application))
        }
        // Scoped to this fragment, so the factory lambda only runs when no view model exists yet
        // for it.
        defaultPodcastViewModel = ViewModelProviders.of(this, factory).get(DefaultGridPodcastViewModel::class.java)

        // Observing with viewLifecycleOwner drops updates once the view is destroyed, so the
        // adapter is never touched without a view.
        defaultPodcastViewModel.countryPodcastsTabs.observe(viewLifecycleOwner, Observer { list ->
            list?.let {
                // The adapter gets its own ArrayList copy rather than the emitted list.
                gridPodcastAdapter.setItems(ArrayList<MinifiedPodcast>(list))
            } ?: run {
                gridPodcastAdapter.clearItemList()
            }
        })

        setupBroadcastReceivers()
    }

    override fun onStart() {
        super.onStart()
        // With no saved tab key nothing is loaded and the grid keeps its last items.
        tab_key?.let {
            defaultPodcastViewModel.loadTabPodcasts(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        context?.let {
            BroadcastSenderManager.getInstance().unregisterBroadcastReceiver(favoriteBroadcastReceiver, it)
        }
    }

    override fun refreshViewFavorite(refreshFavObj: RefreshFavorite) {
        super.refreshViewFavorite(refreshFavObj)
        tab_key?.let {
            defaultPodcastViewModel.loadTabPodcasts(it)
        }
    }

    private fun setupBroadcastReceivers() {
        // Guards against registering a second receiver if onActivityCreated runs again for the
        // same instance.
        if (this::favoriteBroadcastReceiver.isInitialized) return
        /* Favorite Changed Broadcast Receiver */
        favoriteBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                tab_key?.let {
                    // Only redraws the current items with their new favourite state; it does not
                    // reload the list.
                    gridPodcastAdapter.notifyDataSetChanged()
                }
            }
        }

        context?.let {
            val broadcastSenderManager = BroadcastSenderManager.getInstance()
            broadcastSenderManager.registerBroadcastReceiver(favoriteBroadcastReceiver, "favorite-changed", it)
            // One receiver covers both actions, so the single unregister call in onDestroy removes
            // both.
            broadcastSenderManager.registerBroadcastReceiver(favoriteBroadcastReceiver, "in-app", it)
        }
    }

    companion object {

        @JvmField
        val TAG = DefaultGridPodcast::class.simpleName

        /**
         * The key is stored before the fragment is attached, for onStart and refreshViewFavorite
         * to read.
         */
        fun newInstance(tab_key: String): DefaultGridPodcast {
            val favFragment = DefaultGridPodcast()
            favFragment.saveKey(tab_key)
            return favFragment
        }
    }
}
