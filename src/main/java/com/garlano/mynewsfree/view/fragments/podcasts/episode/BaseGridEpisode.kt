/*
 * Base for the podcast episode grid fragments. The host activity must implement
 * EpisodeSelectionInterface, the tab key is read from the arguments, and the view becomes a
 * three-column RecyclerView backed by GridViewEpisodeAdapter. onAttach stores the listener before
 * onViewCreated runs, so the new adapter gets it as its click listener. Subclasses fill
 * gridEpisodeAdapter from their view models after onViewCreated.
 */
package com.garlano.mynewsfree.view.fragments.podcasts.episode

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.model.pojos.podcasts.MinifiedEpisode
import com.garlano.mynewsfree.view.adapters.podcasts.GridViewEpisodeAdapter
import com.garlano.mynewsfree.view.decorators.GridLayoutItemDecoration
import com.garlano.mynewsfree.view.fragments.podcasts.BasePodcastsTabGridFragment
import com.garlano.mynewsfree.view.interfaces.EpisodeSelectionInterface

import java.lang.ref.WeakReference

abstract class BaseGridEpisode : BasePodcastsTabGridFragment() {

    /**
     * Set in onAttach and cleared in onDetach; while it is null, a newly built adapter gets no
     * click listener.
     */
    private var listenerEpisode: EpisodeSelectionInterface? = null

    protected lateinit var gridEpisodeAdapter: GridViewEpisodeAdapter

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null when there are no arguments or the key is absent, so DefaultGridEpisode
        // checks it before loading.
        tab_key = arguments?.getString("com.garlano.mytuner_podcasts_android.ui.home.grid_fragment.EXTRA_HOME_TAB_GRID_FRAGMENT_TAB_KEY")
    }

    @SuppressLint("WrongConstant")
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let {
            // Created only while a context exists; it starts empty and is filled later through
            // setItems.
            gridEpisodeAdapter = GridViewEpisodeAdapter(ArrayList<MinifiedEpisode>(), WeakReference<Context>(it))

            listenerEpisode?.let {
                gridEpisodeAdapter.setOnItemClickListener(it)
            }
        }

        // 3 columns, vertical orientation
        val layoutManager = GridLayoutManager(context, 3, 1, false)
        // Every position takes one span, so each card fills exactly one of the three columns and
        // each row holds three items.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 1
            }
        }

        val paddingSize = resources.getDimensionPixelSize(R.dimen.podcasts_card_margin_horizontally)
        // The recycler must exist in the view made by super.onCreateView, and the !! operators
        // make a missing one throw here.
        this.view!!.findViewById<RecyclerView>(R.id.grid_recycler_view)!!.apply {
            addItemDecoration(GridLayoutItemDecoration(paddingSize))
            this.layoutManager = layoutManager
            adapter = gridEpisodeAdapter
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host without the interface fails at attach time rather than later on a click.
        if (context is EpisodeSelectionInterface) {
            listenerEpisode = context
        } else {
            throw RuntimeException(context.toString() + " must implement EpisodeSelectionInterface")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the reference to the host activity once the fragment is detached.
        listenerEpisode = null
    }
}
