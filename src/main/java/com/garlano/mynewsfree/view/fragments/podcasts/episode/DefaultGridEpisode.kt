/*
 * Shows the episodes of one tab in the inherited grid, loaded through DefaultGridEpisodeViewModel
 * for the saved tab key. The view model is obtained in onActivityCreated, and its
 * countryEpisodesTabs list feeds the adapter. onStart asks the view model to load the tab each
 * time the fragment starts. An empty result is reported by broadcasting a show-empty-view intent
 * rather than by changing this fragment's layout.
 */
package com.garlano.mynewsfree.view.fragments.podcasts.episode

import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.model.pojos.podcasts.MinifiedEpisode
import com.garlano.mynewsfree.utils.managers.BroadcastSenderManager
import com.garlano.mynewsfree.viewModel.factory.BaseViewModelFactory
import com.garlano.mynewsfree.viewModel.podcasts.DefaultGridEpisodeViewModel

class DefaultGridEpisode : BaseGridEpisode() {

    private lateinit var defaultEpisodeViewModel: DefaultGridEpisodeViewModel

    public override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val application = requireNotNull(activity).application
        defaultEpisodeViewModel = ViewModelProviders
            .of(this,
                BaseViewModelFactory {
                    DefaultGridEpisodeViewModel(application, Repository.getInstance(application))
                })
            .get(DefaultGridEpisodeViewModel::class.java)

        // A null value is ignored, which keeps the current items.
        defaultEpisodeViewModel.countryEpisodesTabs.observe(viewLifecycleOwner, Observer<List<MinifiedEpisode>?> {
            it?.let {
                // Only an empty list triggers the broadcast, carrying the no_results_retrieved
                // text, and the adapter is still set to that empty list below.
                if (it.isEmpty()) context?.let {
                    val broadcastSenderManager = BroadcastSenderManager.getInstance()
                    broadcastSenderManager.sendBroadcast(
                        broadcastSenderManager.createShowEmptyViewIntent(getString(R.string.no_results_retrieved)),
                        it
                    )
                }
                gridEpisodeAdapter.setItems(ArrayList(it))
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, after onActivityCreated has set the view model; with no tab key,
        // nothing is loaded.
        tab_key?.let { defaultEpisodeViewModel.loadTabEpisodes(it) }
    }

    companion object {

        @JvmField
        val TAG: String? = DefaultGridEpisode::class.simpleName
        /**
         * Passes tab_key to saveKey, and BaseGridEpisode.onCreate later sets tab_key from the
         * arguments.
         */
        fun newInstance(tab_key: String): DefaultGridEpisode {
            val fragment = DefaultGridEpisode()
            fragment.saveKey(tab_key)
            return fragment
        }
    }
}
