/*
 * Shows podcast tabs in a tab strip linked to a swipeable pager, plus a popup menu that lists the
 * same tabs for direct jumps. onCreateView builds the view models, pager, adapter and menu.
 * onActivityCreated then observes the tab list, selected country, connectivity and loader state,
 * so it depends on the lateinit fields set in onCreateView. Each tab-list emission clears and
 * rebuilds the adapter, menu and key map together, so a menu item id equals its pager index.
 * Loader state switches between the spinner, the tab content and a no-results layout.
 */
package com.garlano.mynewsfree.view.fragments.podcasts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.databinding.FragmentPodcastsBinding
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.model.local.room.type_converters.PodcastsTabTypeConverter
import com.garlano.mynewsfree.model.pojos.podcasts.RefreshFavorite
import com.garlano.mynewsfree.utils.managers.ConnectionLiveData
import com.garlano.mynewsfree.view.adapters.podcasts.TabLayoutGridViewAdapter
import com.garlano.mynewsfree.view.components.CustomPodcastsFragmentViewPager
import com.garlano.mynewsfree.view.interfaces.ProgressBarInterface
import com.garlano.mynewsfree.viewModel.MainViewModel
import com.garlano.mynewsfree.viewModel.factory.BaseViewModelFactory
import com.garlano.mynewsfree.viewModel.podcasts.PodcastsViewModel
import com.google.android.material.tabs.TabLayout

/**
 * A [Fragment] showing the podcast tabs in a [TabLayout]
 */
class PodcastsFragment : Fragment(), PopupMenu.OnMenuItemClickListener,
        CustomPodcastsFragmentViewPager.OnSwipeOutListener,
        ProgressBarInterface {

    private lateinit var binding: FragmentPodcastsBinding
    lateinit var viewModel: PodcastsViewModel
    lateinit var mainViewModel: MainViewModel

    private lateinit var podcastsTabLayout: TabLayout
    private lateinit var podcastsViewPager: CustomPodcastsFragmentViewPager

    private lateinit var podcastsTabAdapter: TabLayoutGridViewAdapter
    private lateinit var popUpMenu: PopupMenu
    private lateinit var connectionLiveData: ConnectionLiveData
    /**
     * Maps each shown tab's t_key to its pager index; filled during each rebuild and emptied by
     * clearPodcasts.
     */
    private val hashKey = HashMap<String, Int>()


    companion object {
        const val TAG = "podcasts_tab"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_podcasts, container, false)

        val app = requireNotNull(activity).application
        val repository = Repository.getInstance(app)
        // Scoped to this fragment, while mainViewModel below is scoped to the activity, so it is
        // shared with whatever else that activity hosts.
        viewModel = ViewModelProviders.of(this, BaseViewModelFactory { PodcastsViewModel(app, repository) })
                .get(PodcastsViewModel::class.java)
        mainViewModel = ViewModelProviders.of(requireActivity(), BaseViewModelFactory { MainViewModel(app, repository) })
                .get(MainViewModel::class.java)

        setNoDataAlternativeLayout()
        setProgressBar()

        val popUpButton = binding.buttonMenuFragmentPodcasts
        // Anchored to the menu button; it starts empty and gets one item per shown tab on each
        // rebuild.
        popUpMenu = PopupMenu(context, popUpButton)
        popUpButton.setOnClickListener { openPopUp() }
        popUpMenu.setOnMenuItemClickListener(this)

        // Uses childFragmentManager because the tab pages are fragments nested inside this one.
        podcastsTabAdapter = TabLayoutGridViewAdapter(childFragmentManager)
        podcastsViewPager = binding.podcastsViewPagerFragment
        podcastsViewPager.adapter = podcastsTabAdapter
        podcastsViewPager.setOnSwipeOutListener(this)
        podcastsTabLayout = binding.eventTabLayoutFragmentPodcasts
        podcastsTabLayout.setupWithViewPager(podcastsViewPager)

        connectionLiveData = ConnectionLiveData(app)

        return binding.root
    }

    override fun setProgressBar() {
        val progressBar = binding.loadingSpinner
        activity?.applicationContext?.let {
            setProgressBarIndeterminableDrawable(progressBar, it)
        }
    }

    /**
     * Empties the adapter, popup menu and key map together so their indices stay aligned; called
     * before each rebuild and when a load starts.
     */
    private fun clearPodcasts() {
        podcastsTabAdapter.clear()
        popUpMenu.menu.clear()
        hashKey.clear()
    }


    private fun setNoDataAlternativeLayout() {
        binding.noResults.noResultsTextView.text = getString(R.string.no_results_retrieved)
        // Retry only triggers a refresh; the loader observer then swaps the no-results layout for
        // the spinner.
        binding.noResults.retryBtn.setOnClickListener { viewModel.refresh() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers use viewLifecycleOwner, so they are removed when the view is destroyed rather
        // than with the fragment.
        viewModel.podcastsTabs.observe(this.viewLifecycleOwner, Observer {
            it?.let {
                clearPodcasts()
                // hasToShowDefault becomes true once any non-EMPTY tab is added, and toShowIndex
                // records the first PODCAST or EPISODE tab.
                var hasToShowDefault = false
                var toShowIndex = -1
                for (tab in it) {
                    if (tab.type != PodcastsTabTypeConverter.PodcastTabType.EMPTY) {
                        hasToShowDefault = true
                        // index is read before addTab, so it is the new tab's position. It is also
                        // reused as the menu item id. For [EMPTY, PODCAST, EPISODE], the PODCAST
                        // tab gets index 0 and the EPISODE tab gets 1, and toShowIndex ends at 0.
                        val index = podcastsTabAdapter.count
                        podcastsTabAdapter.addTab(tab)
                        popUpMenu.menu.add(0, index, 0, tab.name)
                        hashKey[tab.t_key] = index
                        // Preselect the first podcast or episode tab
                        if ((tab.type == PodcastsTabTypeConverter.PodcastTabType.PODCAST ||
                                        tab.type == PodcastsTabTypeConverter.PodcastTabType.EPISODE) &&
                                toShowIndex == -1) {
                            toShowIndex = index
                        }
                    }
                }
                // Reassigning the adapter makes the pager and tab strip pick up the rebuilt list.
                podcastsViewPager.adapter = podcastsTabAdapter
                if (hasToShowDefault) {
                    podcastsViewPager.currentItem = toShowIndex
                }
            }
        })

        viewModel.selectedCountry.observe(this.viewLifecycleOwner, Observer {
            // Any non-null country triggers a reload of the tabs.
            it?.let { viewModel.refresh() }
        })

        connectionLiveData.observe(this.viewLifecycleOwner, Observer {
            // Only a change to connected triggers a refresh; losing the connection does nothing
            // here.
            if (it) {
                viewModel.refresh()
            }
        })

        viewModel.loader.observe(this.viewLifecycleOwner, Observer {
            if (it.active) {
                // Old tabs are cleared as soon as loading starts, so none are visible under the
                // spinner.
                clearPodcasts()
                binding.podcastsWrapper.visibility = View.GONE
                binding.noResults.noResultsWrapper.visibility = View.GONE
                binding.loadingSpinner.visibility = View.VISIBLE
            } else {
                binding.loadingSpinner.visibility = View.GONE
                // When loading ends with a null or empty tab list, the no-results layout with its
                // retry button is shown instead of the tabs.
                if (viewModel.podcastsTabs.value.isNullOrEmpty()) {
                    binding.podcastsWrapper.visibility = View.GONE
                    binding.noResults.noResultsWrapper.visibility = View.VISIBLE
                } else {
                    binding.noResults.noResultsWrapper.visibility = View.GONE
                    binding.podcastsWrapper.visibility = View.VISIBLE
                }
            }

        })

    }


    override fun onSwipeOutAtEnd() {
        // Nothing to do
    }

    override fun onSwipeOutAtStart() {
        // Nothing to do
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // itemId was set to the tab's pager index when the menu was built, so choosing an item
        // jumps straight to that page; returning true marks the click as handled.
        item?.let { podcastsViewPager.currentItem = it.itemId }
        return true
    }

    private fun openPopUp() {
        popUpMenu.show()
    }

    fun refreshViewFavorite(refreshFavObj: RefreshFavorite) {
        // The tab strip's horizontal scroll is saved before the adapter refresh and restored
        // afterwards so it keeps its position. The !! calls throw if the view is gone.
        val scrollX = view!!.findViewById<TabLayout>(R.id.event_tab_layout_fragment_podcasts)!!.scrollX
        podcastsTabAdapter.refreshViewFavorite(refreshFavObj)
        view!!.findViewById<TabLayout>(R.id.event_tab_layout_fragment_podcasts)!!.scrollX = scrollX
    }

}
