/*
 * Shows a list of genres from SelectGenreViewModel and returns the tapped one to the screen that
 * opened it. onCreate binds the layout and builds the view model through BaseViewModelFactory. It
 * then sets up the toolbar, list, spinner, swipe refresh and the empty-state retry before it
 * starts observing. The view model's loader state decides whether the spinner, the list or the
 * no-results panel is shown, while genreList only feeds the adapter. A tap turns the chosen genre
 * into a search state, sets it as an OK result and finishes with a slide transition.
 */
package com.garlano.mynewsfree.view

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.databinding.ActivitySelectCityGenreBinding
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.model.pojos.LoadingType
import com.garlano.mynewsfree.model.pojos.SearchInfoStateFactory
import com.garlano.mynewsfree.model.remote.response.APIResponse
import com.garlano.mynewsfree.utils.extensions.setProgressBarIndeterminableDrawable
import com.garlano.mynewsfree.utils.extensions.setUpToolBar
import com.garlano.mynewsfree.utils.managers.ConnectionLiveData
import com.garlano.mynewsfree.view.adapters.GenreListAdapter
import com.garlano.mynewsfree.view.base.AnimatedActivity
import com.garlano.mynewsfree.view.components.SwipeRefreshLayoutFactory
import com.garlano.mynewsfree.view.interfaces.ProgressBarInterface
import com.garlano.mynewsfree.viewModel.SelectGenreViewModel
import com.garlano.mynewsfree.viewModel.factory.BaseViewModelFactory

class SelectGenreActivity : AnimatedActivity<SelectGenreViewModel>(), ProgressBarInterface {

    private lateinit var binding : ActivitySelectCityGenreBinding
    private lateinit var viewAdapter: GenreListAdapter
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    
    /**
     * The clicked view's tag is read as its ViewHolder, so the adapter must tag each item view
     * with its holder. The holder's adapter position then indexes genreList.
     */
    private val onItemClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            val selectedPosition = (view.tag as RecyclerView.ViewHolder).adapterPosition

            // The activity's own starting intent is reused as the reply, so any extras it already
            // carried go back to the caller along with searchInfoState.
            val replyIntent = intent
            // If genreList is null or holds nothing at that position, the let block is skipped and
            // the extra is put as null.
            replyIntent.putExtra("searchInfoState", viewModel.genreList.value?.get(selectedPosition)?.let { SearchInfoStateFactory.byGenre(it) })
            setResult(Activity.RESULT_OK, replyIntent)
            finish()

            // This runs right after finish so the slide transition replaces the default exit
            // animation.
            animation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_city_genre)
        // The factory lambda runs only when no SelectGenreViewModel is stored for this activity
        // yet, so a recreated activity keeps its existing view model.
        viewModel = ViewModelProviders.of(this,BaseViewModelFactory { SelectGenreViewModel(this.application,Repository.getInstance(application)) })
                .get(SelectGenreViewModel::class.java)

        binding.selectCityAndGenreToolbar.apply {
            setTitleTextColor(ContextCompat.getColor(applicationContext, android.R.color.white))
            navigationIcon = ContextCompat.getDrawable(applicationContext, R.drawable.ic_arrow_back_white_24dp)
            setUpToolBar(this@SelectGenreActivity, this, R.string.select_genre_title, true)
        }

        // These setup calls come before the observers because the observer callbacks read
        // viewAdapter and swipeRefreshLayout, which are lateinit and must already be assigned.
        setUpRecyclerView()
        setProgressBar()
        setUpRefreshLayout()
        setNoDataAlternativeLayout()
        handleLoadingStateChanges()

        viewModel.genreList.observe(this, Observer {
            // Each emission is copied into a new ArrayList before it is handed to the adapter.
            viewAdapter.updateGenreList(ArrayList(it))
        })

        connectionLiveData = ConnectionLiveData(applicationContext)
        observeConnection(binding.inAppNotificationBanner)

        refreshOnSelectedCountry()
    }

    /**
     * While loading with DEFAULT_LOADING, the list and the empty panel are hidden behind the
     * spinner. When loading ends, the refresh indicator and the spinner stop, and a null or empty
     * genreList shows the no-results panel instead of the list.
     */
    private fun handleLoadingStateChanges(){
        viewModel.loader.observe(this,Observer {state ->
            if (state.active) {
                if (state.type == LoadingType.DEFAULT_LOADING) {
                    binding.citiesAndGenresRecyclerView.visibility = View.GONE
                    binding.noResults.noResultsWrapper.visibility = View.GONE
                    binding.loadingSpinner.visibility = View.VISIBLE
                } else
                    binding.loadingSpinner.visibility = View.GONE // refresh state is handled with the swipe refresh layout loading icon
            } else {
                swipeRefreshLayout.isRefreshing = false
                binding.loadingSpinner.visibility = View.GONE

                if (viewModel.genreList.value.isNullOrEmpty()) {
                    binding.citiesAndGenresRecyclerView.visibility = View.GONE
                    binding.noResults.noResultsWrapper.visibility = View.VISIBLE
                } else {
                    binding.noResults.noResultsWrapper.visibility = View.GONE
                    binding.citiesAndGenresRecyclerView.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun setProgressBar() = binding.loadingSpinner.setProgressBarIndeterminableDrawable(this.applicationContext)

    private fun setUpRecyclerView() {
        binding.citiesAndGenresRecyclerView.apply {
            layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
            // The adapter starts with an empty list and is filled later through updateGenreList by
            // the genreList observer.
            adapter = ArrayList<APIResponse.Genre>().let {
                viewAdapter = GenreListAdapter(it)
                viewAdapter.setOnItemClickListener(onItemClickListener)
                viewAdapter
            }
        }
    }

    private fun setNoDataAlternativeLayout() {
        binding.noResults.noResultsTextView.text = getString(R.string.no_results_retrieved)
        binding.noResults.retryBtn.setOnClickListener {
            // Retry calls refresh, not swipeRefresh, so the loading state it produces is handled
            // by the loader observer.
            viewModel.refresh()
        }
    }

    private fun setUpRefreshLayout() {
        swipeRefreshLayout = binding.citiesAndGenresRefreshLayout.run {
            // The layout returned by the factory is kept so the loader observer can turn off its
            // refreshing indicator.
            SwipeRefreshLayoutFactory.create(this) {
                viewModel.swipeRefresh()
            }
        }
    }

    /**
     * Also called after finish when a genre is selected, sliding this screen out to the right.
     */
    override fun animation() {
        overridePendingTransition(R.anim.slide_right,R.anim.slide_right_small_distance)
    }
}
