/*
 * Shows the user's favourite podcasts in a grid, with an empty-state message when there are none.
 * onCreateView starts in the alternate layout with that message. onActivityCreated builds the view
 * model, binds its list to the adapter and toggles the layout on each emission, and starts a load.
 * It also registers a receiver that reloads on "favorite-changed", "favorite-synced" and "in-app"
 * broadcasts. onDestroy unregisters that receiver.
 */
package com.garlano.mynewsfree.view.fragments.podcasts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.model.pojos.podcasts.MinifiedPodcast
import com.garlano.mynewsfree.utils.managers.BroadcastSenderManager
import com.garlano.mynewsfree.viewModel.factory.BaseViewModelFactory
import com.garlano.mynewsfree.viewModel.podcasts.FavoriteGridPodcastViewModel
import java.util.ArrayList

class FavoriteGridPodcast : BaseGridPodcast() {

    private lateinit var gridEpisodeViewModel: FavoriteGridPodcastViewModel

    private lateinit var defaultEmptyListText: String

    /* Initialize variables */
    private lateinit var favoriteBroadcastReceiver: BroadcastReceiver

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Read here because onCreateView runs before onActivityCreated, whose observer reuses this
        // text on every emission.
        defaultEmptyListText = getString(R.string.empty_podcast_favourites)

        // Shows the empty message until the first list arrives.
        alternateLayout(true, defaultEmptyListText)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val application = requireNotNull(activity).application
        val factory = BaseViewModelFactory {
            FavoriteGridPodcastViewModel(application)
        }
        gridEpisodeViewModel = ViewModelProviders.of(this, factory).get(FavoriteGridPodcastViewModel::class.java)

        gridEpisodeViewModel.favoritePodcasts.observe(viewLifecycleOwner, Observer { list ->
            gridPodcastAdapter.setItems(ArrayList<MinifiedPodcast>(list.orEmpty()))
            // For example, an empty or null list gives true and shows the message, while a list of
            // three podcasts gives false and shows the grid.
            alternateLayout(list.isNullOrEmpty(), defaultEmptyListText)
        })

        // The load runs on every onActivityCreated, not in onStart.
        gridEpisodeViewModel.loadTabPodcasts()

        // Only the receiver setup is skipped here; the observer and the load above have already
        // run.
        if (::favoriteBroadcastReceiver.isInitialized) return

        /* Add Favorite Changed Broadcast Receiver */
        favoriteBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Reloads the whole favourites list, because an add or remove changes which items
                // appear.
                gridEpisodeViewModel.loadTabPodcasts()
            }
        }

        context?.let {
            val broadcastSenderManager = BroadcastSenderManager.getInstance()
            broadcastSenderManager.registerBroadcastReceiver(favoriteBroadcastReceiver, "favorite-changed", it)
            broadcastSenderManager.registerBroadcastReceiver(favoriteBroadcastReceiver, "favorite-synced", it)
            broadcastSenderManager.registerBroadcastReceiver(favoriteBroadcastReceiver, "in-app", it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        context?.let {
            BroadcastSenderManager.getInstance().unregisterBroadcastReceiver(favoriteBroadcastReceiver, it)
        }
    }

    companion object {

        @JvmField
        val TAG = FavoriteGridPodcast::class.simpleName

        /**
         * The key is saved through saveKey even though the load calls here take no key.
         */
        fun newInstance(tab_key: String): FavoriteGridPodcast {
            val favFragment = FavoriteGridPodcast()
            favFragment.saveKey(tab_key)
            return favFragment
        }
    }
}
