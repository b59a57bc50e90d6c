/*
 * Shows the recents list of podcast episodes in the inherited grid, backed by
 * RecentTabEpisodeViewModel. onCreateView starts in the alternate layout with the empty-recents
 * text. onActivityCreated gets the view model, observes its recents to fill the adapter and switch
 * layouts, and asks it to load. A receiver registered for "recent-added" triggers another load, so
 * the grid refreshes whenever that broadcast arrives. The receiver lives for the whole fragment
 * and is unregistered in onDestroy.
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
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.model.pojos.podcasts.MinifiedEpisode
import com.garlano.mynewsfree.utils.managers.BroadcastSenderManager
import com.garlano.mynewsfree.view.fragments.podcasts.episode.BaseGridEpisode
import com.garlano.mynewsfree.viewModel.factory.BaseViewModelFactory
import com.garlano.mynewsfree.viewModel.podcasts.RecentTabEpisodeViewModel

class RecentGridEpisode : BaseGridEpisode() {

    private lateinit var defaultEmptyListText: String

    private lateinit var broadcastReceiver: BroadcastReceiver

    private lateinit var gridEpisodeViewModel: RecentTabEpisodeViewModel

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Kept in a field because the observer reuses the same text whenever the list turns out
        // empty.
        defaultEmptyListText = getString(R.string.empty_podcast_recents)
        // The grid starts in the empty layout until the first recents value arrives.
        alternateLayout(true, defaultEmptyListText)

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val application = requireNotNull(activity).application

        // The factory lambda runs only when no RecentTabEpisodeViewModel is stored for this
        // fragment yet, so a recreated view reuses the existing one and its data.
        gridEpisodeViewModel = ViewModelProviders
            .of(this,
                BaseViewModelFactory {
                    RecentTabEpisodeViewModel(application, Repository.getInstance(application))
                })
            .get(RecentTabEpisodeViewModel::class.java)

        // Observed with the view as owner, so the observer goes when the view is destroyed.
        gridEpisodeViewModel.recents.observe(viewLifecycleOwner, Observer<MutableList<MinifiedEpisode>> {
            // The list is copied into a new ArrayList before it goes to the adapter.
            gridEpisodeAdapter.setItems(ArrayList(it))
            // A null or empty list switches to the empty text, and any item switches back to the
            // grid.
            alternateLayout(it == null || it.isEmpty(), defaultEmptyListText)
        })

        gridEpisodeViewModel.loadRecents()

        // onActivityCreated can run again when the view is recreated, and this guard keeps a
        // single receiver per fragment instance.
        if (::broadcastReceiver.isInitialized) return

        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                gridEpisodeViewModel.loadRecents()
            }
        }

        context?.let {
            BroadcastSenderManager.getInstance().registerBroadcastReceiver(broadcastReceiver, "recent-added", it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the one-time registration above, so it happens at fragment destruction
        // rather than view destruction.
        context?.let {
            BroadcastSenderManager.getInstance().unregisterBroadcastReceiver(broadcastReceiver, it)
        }
    }

    companion object {

        @JvmField
        val TAG: String? = RecentGridEpisode::class.simpleName

        /**
         * Builds the fragment and passes tab_key to saveKey before the fragment is attached.
         */
        fun newInstance(tab_key: String): RecentGridEpisode {
            val fragment = RecentGridEpisode()
            fragment.saveKey(tab_key)
            return fragment
        }
    }

}
