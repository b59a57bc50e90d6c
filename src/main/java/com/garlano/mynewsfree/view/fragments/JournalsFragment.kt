/*
 * Shows a gallery of journals whose data comes from a fragment-scoped JournalsViewModel, while
 * favourite ids come from an activity-scoped MainViewModel; both are built on the same Repository
 * instance. onCreateView creates the binding and both view models before it wires the no-results
 * retry, the swipe refresh and the progress bar, and then hands the binding to the base class's
 * build. onActivityCreated and observeFavouritesIds register LiveData observers that push new
 * results into the shared viewAdapter.
 */
package com.garlano.mynewsfree.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.databinding.FragmentJournalsBinding
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.model.pojos.SearchInfoStateFactory
import com.garlano.mynewsfree.view.components.SwipeRefreshLayoutFactory
import com.garlano.mynewsfree.view.fragments.base.BaseJournalsGalleryFragment
import com.garlano.mynewsfree.view.interfaces.ProgressBarInterface
import com.garlano.mynewsfree.viewModel.JournalsViewModel
import com.garlano.mynewsfree.viewModel.MainViewModel
import com.garlano.mynewsfree.viewModel.factory.BaseViewModelFactory

class JournalsFragment : BaseJournalsGalleryFragment<JournalsViewModel>(), ProgressBarInterface {

    private lateinit var binding: FragmentJournalsBinding

    companion object {
        const val TAG = "newspapers_tab"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_journals, container, false)

        val app = requireNotNull(activity).application
        val repo = Repository.getInstance(app)
        // ViewModelProviders keeps this instance with the fragment, while the MainViewModel below
        // is kept with the activity, so other fragments in the same activity get the same
        // MainViewModel; each factory lambda runs only when no instance exists yet.
        selfViewModel = ViewModelProviders.of(
                this,
                BaseViewModelFactory { JournalsViewModel(app, repo) }).get(JournalsViewModel::class.java)

        mainViewModel = ViewModelProviders.of(
                requireActivity(),
                BaseViewModelFactory { MainViewModel(app, repo) }).get(MainViewModel::class.java)

        setNoDataAlternativeLayout()
        setUpRefreshLayout()
        setProgressBar()
        build(inflater, container, binding, false)
        return binding.root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed; if
        // viewAdapter is still null, the update is skipped rather than queued.
        selfViewModel.journalList.observe(viewLifecycleOwner, Observer { results ->
            viewAdapter?.setJournals(results, SearchInfoStateFactory.byMostPopular())
        })
        observeLoader(binding)
    }

    override fun observeFavouritesIds() {
        mainViewModel.favouriteListIds.observe(viewLifecycleOwner, Observer {
            // The emitted favourites are copied into a new ArrayList before the adapter gets them.
            viewAdapter?.setFavourites(ArrayList(it), SearchInfoStateFactory.byMostPopular())
        })
    }

    /**
     * Prepare Progress Bar
     */
    override fun setProgressBar() {
        // Nothing is set when the fragment has no activity, for example after it is detached.
        activity?.applicationContext?.let {
            setProgressBarIndeterminableDrawable(binding.loadingSpinner, it)
        }
    }

    private fun setNoDataAlternativeLayout() {
        binding.noResults.noResultsTextView.text = getString(R.string.no_results_retrieved)
        // Retry only asks the view model to refresh; any new data reaches the screen through the
        // journalList observer.
        binding.noResults.retryBtn.setOnClickListener { selfViewModel.refresh() }
    }

    override fun setUpRefreshLayout() {
        // A swipe calls the inherited listener(), so the refresh behaviour is defined by the base
        // class.
        swipeRefreshLayout = SwipeRefreshLayoutFactory.create(binding.journalsRefreshLayout) {
            listener()
        }
    }
}
