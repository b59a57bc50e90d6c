/*
 * Base for podcast tabs that show items in a vertical grid of GRID_SPAN_COUNT columns. onAttach
 * keeps the host as the selection listener and rejects hosts that don't implement
 * PodcastSelectionInterface. onViewCreated builds an empty adapter wired to that listener and
 * attaches it, with spacing, to the grid recycler view. onActivityCreated then gives the adapter
 * the Application. Subclasses fill gridPodcastAdapter, and onDetach drops the listener.
 */
package com.garlano.mynewsfree.view.fragments.podcasts

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.model.pojos.podcasts.MinifiedPodcast
import com.garlano.mynewsfree.view.adapters.podcasts.GridViewPodcastsAdapter
import com.garlano.mynewsfree.view.decorators.GridLayoutItemDecoration
import com.garlano.mynewsfree.view.interfaces.PodcastSelectionInterface

abstract class BaseGridPodcast : BasePodcastsTabGridFragment() {

    val GRID_SPAN_COUNT = 3
    protected lateinit var gridPodcastAdapter: GridViewPodcastsAdapter
    private var listenerPodcast: PodcastSelectionInterface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the key that saveKey stored, or null if no arguments were set.
        tab_key = arguments?.getString(BasePodcastsTabGridFragment.BUNDLE_HOME_TAB_GRID_FRAGMENT_TAB_KEY)
    }

    @SuppressLint("WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let {
            gridPodcastAdapter = GridViewPodcastsAdapter(ArrayList<MinifiedPodcast>())
            // onAttach runs before onViewCreated, so the listener is normally set by this point.
            listenerPodcast?.let {
                gridPodcastAdapter.setOnItemClickListener(it)
            }
        }

        val gridLayoutManager = GridLayoutManager(context, GRID_SPAN_COUNT, GridLayoutManager.VERTICAL, false)

        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Each item takes one span, so 7 items give rows of 3, 3 and 1.
            override fun getSpanSize(position: Int) = 1
        }

        val margin = resources.getDimensionPixelSize(R.dimen.podcasts_card_margin_horizontally)

        requireView().findViewById<RecyclerView>(R.id.grid_recycler_view)!!.apply {
            addItemDecoration(GridLayoutItemDecoration(margin))
            layoutManager = gridLayoutManager
            adapter = gridPodcastAdapter
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let { gridPodcastAdapter.setApp(it.application) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throwing here makes a host without the interface fail on attach rather than ignore taps.
        if (context is PodcastSelectionInterface) listenerPodcast = context
        else throw RuntimeException("$context must implement PodcastSelectionInterface")
    }

    override fun onDetach() {
        super.onDetach()
        listenerPodcast = null
    }
}
