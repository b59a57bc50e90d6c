/*
 * Runs the search tab, which offers preset search options and a free-text search box and switches
 * between that option panel and a results gallery as the shared search state changes. onCreateView
 * inflates the binding, creates a fragment-scoped SearchViewModel and an activity-scoped
 * MainViewModel, wires the search box, empty-result layout and refresh layout, and then passes the
 * results layout to build. Option clicks and submitted queries write a new search state into
 * MainViewModel. onActivityCreated observes that state and records each value in SearchViewModel,
 * so a repeated state does not fade the results in again.
 */
package com.garlano.mynewsfree.view.fragments

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.databinding.FragmentSearchBinding
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.model.pojos.SearchInfoStateFactory
import com.garlano.mynewsfree.model.pojos.SearchInfoTag
import com.garlano.mynewsfree.utils.extensions.fadeInView
import com.garlano.mynewsfree.utils.extensions.hideKeyboard
import com.garlano.mynewsfree.utils.extensions.showKeyboard
import com.garlano.mynewsfree.view.SelectCityActivity
import com.garlano.mynewsfree.view.SelectGenreActivity
import com.garlano.mynewsfree.view.components.SwipeRefreshLayoutFactory
import com.garlano.mynewsfree.view.fragments.base.BaseJournalsGalleryFragment
import com.garlano.mynewsfree.view.interfaces.OnClickListenerInterface
import com.garlano.mynewsfree.view.interfaces.ProgressBarInterface
import com.garlano.mynewsfree.viewModel.MainViewModel
import com.garlano.mynewsfree.viewModel.SearchViewModel
import com.garlano.mynewsfree.viewModel.factory.BaseViewModelFactory
import com.google.android.material.button.MaterialButton

class SearchFragment : BaseJournalsGalleryFragment<SearchViewModel>(),
        OnClickListenerInterface, ProgressBarInterface {

    companion object { const val TAG = "search_tab" }

    private lateinit var binding: FragmentSearchBinding

    //--------------------------------------------
    // OVERRIDE METHODS
    //--------------------------------------------

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false)

        val application = requireNotNull(this.activity).application
        val repository = Repository.getInstance(application)

        selfViewModel = ViewModelProviders.of(this, BaseViewModelFactory { SearchViewModel(application, repository) })
            .get(SearchViewModel::class.java)

        // Scoped to the activity rather than this fragment, so every fragment of that activity
        // that asks for MainViewModel this way shares one instance and one searchInfoState.
        mainViewModel = ViewModelProviders.of(requireActivity(), BaseViewModelFactory {
            MainViewModel(application, Repository.getInstance(application))
        }).get(MainViewModel::class.java)

        // Runs after both view models are assigned, because the listeners installed here call
        // selfViewModel and mainViewModel.
        setUpSearchDefaultOptions()
        setUpSearchView()
        setNoDataAlternativeLayout()
        setUpRefreshLayout()

        // Routes the layout's bound click handlers to onClick below.
        binding.clickHandler = this

        setProgressBar()

        build(inflater, container, binding.searchResultsLayout, true)

        return binding.root
    }

    override fun onClick(v: View) {
        // Dispatches by view id; an id with no branch is only logged, not thrown.
        when (v.id) {
            R.id.searchCityWrapper -> onClickCity()
            R.id.searchGenreWrapper -> onClickGenre()
            R.id.searchMostPopularWrapper -> onMostPopularsClick()
            R.id.searchWorldNewsWrapper -> onWorldNewsClick()
            R.id.searchTechBlogsWrapper -> onTechBlogsClick()
            else -> {
                Log.e(
                    "Listener",
                    "There is not a click listener for view with id ${v.id}"
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning from the city or genre screen would otherwise leave the box focused. Clearing
        // focus runs the focus listener's else branch, which hides the keyboard and collapses the
        // box.
        requireView().findViewById<SearchView>(R.id.searchView)!!.clearFocus()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeJournalList()
        mainViewModel.searchInfoState.observe(viewLifecycleOwner, Observer { state ->
            when(state.tag) {
                // NONE means no search is chosen, so the option panel is shown and the results
                // gallery is hidden.
                SearchInfoTag.NONE -> {
                    fadeInView(binding.searchWrapperLn)
                    binding.searchResultsLayout.journalFragmentView.visibility = View.GONE
                }
                else -> {
                    // Compares against the last recorded state. For example, if byMostPopular
                    // arrives twice in a row, only the first one fades the results in, and the
                    // second leaves the views as they are.
                    if(state != selfViewModel.searchStateInfo) {
                        fadeInView(binding.searchResultsLayout.journalFragmentView)
                        binding.searchWrapperLn.visibility = View.GONE
                    }
                }
            }
            // Recorded for every state, including NONE. After a return to NONE, the same search
            // fades in again.
            selfViewModel.searchStateInfo = state
        })

        observeLoader(binding.searchResultsLayout)
    }

    override fun setProgressBar() {
        val progressBar = binding.searchResultsLayout.loadingSpinner
        // Sets the spinner drawable only while the fragment is attached to an activity with an
        // application context.
        activity?.applicationContext?.let { context ->
            setProgressBarIndeterminableDrawable(progressBar, context)
        }
    }

    override fun setUpRefreshLayout() {
        swipeRefreshLayout = binding.searchResultsLayout.let {
            // A pull-to-refresh gesture calls the base class's listener.
            SwipeRefreshLayoutFactory.create(it.journalsRefreshLayout) {
                this.listener()
            }
        }
    }

    private fun setUpSearchView() {
        val searchView = binding.searchView
        searchView.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

        searchView.setOnQueryTextFocusChangeListener { view, hasFocus ->
            val viewWasClicked = view.id == R.id.searchView

            // The box is marked selected and expanded only when the search view itself gains
            // focus; any other case collapses it.
            val isClicked = if (viewWasClicked && hasFocus) true else false
            searchView.isSelected = isClicked
            searchView.isIconified = !isClicked
        }

        // The keyboard follows focus. Losing focus also resets the selected and iconified flags,
        // so the box collapses however focus was lost.
        searchView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                searchView.showKeyboard()
            } else {
                searchView.hideKeyboard()
                searchView.isSelected = false
                searchView.isIconified = true
            }
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Posts a custom-text search state. clearFocus then hides the keyboard through the
                // focus listener, and returning false leaves SearchView's default submit handling
                // in place.
                mainViewModel.changeSearchInfoState(SearchInfoStateFactory.customSearchText(query))
                searchView.clearFocus()
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Returning true marks each text change as handled, so typing alone never starts a
                // search.
                return true
            }
        })
    }

    /**
     * Builds each option label from the search_by format string filled with that option's title.
     */
    fun setUpSearchDefaultOptions() {
        binding.searchMostPopularText.text = getString(R.string.search_by, getString(R.string.most_populars_title))
        binding.searchCityStateText.text = getString(R.string.search_by, getString(R.string.city_state_title))
        binding.searchGenreText.text = getString(R.string.search_by, getString(R.string.genre_title))
        binding.searchWorldNewsText.text = getString(R.string.search_by, getString(R.string.world_news_title))
        binding.searchTechBlogsText.text = getString(R.string.search_by, getString(R.string.tech_blogs_title))
    }


    private fun onClickCity() {
        val intent = Intent(context, SelectCityActivity::class.java)
        // Request code 0 marks a city pick and 1 marks a genre pick. Because they are started from
        // the activity, the results come back to the activity's onActivityResult, not to this
        // fragment.
        activity?.startActivityForResult(intent, 0)
        // Called right after the start so that the slide animation applies to this transition.
        activity?.overridePendingTransition(R.anim.slide_left, R.anim.slide_left_small_distance)
    }

    private fun onClickGenre() {
        val intent = Intent(context, SelectGenreActivity::class.java)
        activity?.startActivityForResult(intent, 1)
        activity?.overridePendingTransition(R.anim.slide_left, R.anim.slide_left_small_distance)
    }

    private fun onMostPopularsClick() {
        // Preset options change the search state directly, without an extra selection screen.
        mainViewModel.changeSearchInfoState(SearchInfoStateFactory.byMostPopular())
    }

    private fun onWorldNewsClick() {
        mainViewModel.changeSearchInfoState(SearchInfoStateFactory.byWorldNews())
    }

    private fun onTechBlogsClick() {
        mainViewModel.changeSearchInfoState(SearchInfoStateFactory.byTechBlogs())
    }

    private fun setNoDataAlternativeLayout() {
        val otherResultsAlternativeLayout = binding.searchResultsLayout.noResults

        otherResultsAlternativeLayout.noResultsTextView.text = getString(R.string.no_search_results)

        otherResultsAlternativeLayout.retryBtn.setOnClickListener {
            // Retry refreshes the current search through selfViewModel.
            selfViewModel.refresh()
        }

        val updatedSecondButton: MaterialButton = otherResultsAlternativeLayout.secondBtn
        // The second button is hidden in the shared layout by default. Here it is shown,
        // relabelled as search again, and wired to the activity's back press.
        updatedSecondButton.apply {
            visibility = View.VISIBLE
            text = getString(R.string.search_text)
            icon = ContextCompat.getDrawable(context, R.drawable.ic_search_again)

            setOnClickListener {
                activity?.onBackPressed()
            }
        }
    }
}
