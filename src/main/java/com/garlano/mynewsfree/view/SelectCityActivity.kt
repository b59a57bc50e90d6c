/*
 * Lets the user pick a city from a list held by SelectCityViewModel and returns the choice to the
 * calling activity as a result. onCreate binds the layout and builds the view model. It then wires
 * the toolbar, progress spinner, list, swipe refresh and empty-state retry before observing data.
 * The view model's loader LiveData decides which of spinner, list or empty panel is visible, while
 * cityList feeds the adapter. Tapping a row turns that city into a search state through
 * SearchInfoStateFactory, puts it in the "searchInfoState" extra and finishes with RESULT_OK.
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
import com.garlano.mynewsfree.model.pojos.LoadingState
import com.garlano.mynewsfree.model.pojos.LoadingType
import com.garlano.mynewsfree.model.pojos.SearchInfoStateFactory
import com.garlano.mynewsfree.utils.extensions.setUpToolBar
import com.garlano.mynewsfree.utils.managers.ConnectionLiveData
import com.garlano.mynewsfree.view.adapters.CityListAdapter
import com.garlano.mynewsfree.view.base.AnimatedActivity
import com.garlano.mynewsfree.view.components.SwipeRefreshLayoutFactory
import com.garlano.mynewsfree.view.interfaces.ProgressBarInterface
import com.garlano.mynewsfree.viewModel.SelectCityViewModel
import com.garlano.mynewsfree.viewModel.factory.BaseViewModelFactory

import java.io.Serializable
import java.util.ArrayList

class SelectCityActivity : AnimatedActivity<SelectCityViewModel>(), ProgressBarInterface {

    /**
     * Introdueix a l'activity els items de la capa de vista, és a dir, col·locats en el fitxer de activity_select_city_genre.xml
     *
     * A la seva vegada, s'utilitza aquest binding per sempre que es necessiti fer referència a un item de la capa de vistes.
     */
    private lateinit var binding: ActivitySelectCityGenreBinding

    /** Adaptador del recyclerView de esta activity */
    private lateinit var viewAdapter: CityListAdapter

    /** Refresh Layout de l'activity */
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /** Listener que s'activa quan es pitja a un element del recyclerView */
    private val onItemClickListener = View.OnClickListener { view ->
        val itemPosition = (view.tag as RecyclerView.ViewHolder).adapterPosition
        // Reuses the intent that started this activity as the result intent, so any extras it
        // already carries travel back alongside the selection.
        val intent = intent
        // If cityList has no value or no item at that position, selectedState stays null and a
        // null extra is returned.
        val selectedState = viewModel.cityList.value?.get(itemPosition)?.let {
            SearchInfoStateFactory.byCity(it)
        }
        intent.putExtra("searchInfoState", selectedState as Serializable?)
        setResult(Activity.RESULT_OK, intent)
        finish()
        // Called right after finish so that closing uses the slide transitions set in animation.
        animation()
    }

    /**
     * @see AnimatedActivity.animation
     */
    override fun animation() {
        overridePendingTransition(R.anim.slide_right, R.anim.slide_right_small_distance)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned first, because every later setup step reaches its views through
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_city_genre)

        // The factory builds the view model with the application and the shared Repository
        // instance, and ViewModelProviders keeps that instance across configuration changes.
        viewModel = ViewModelProviders.of(this, BaseViewModelFactory {
            SelectCityViewModel(application, Repository.getInstance(application)) })
            .get(SelectCityViewModel::class.java)

        binding.selectCityAndGenreToolbar.setTitleTextColor(ContextCompat.getColor(applicationContext, android.R.color.white))
        binding.selectCityAndGenreToolbar.navigationIcon = ContextCompat.getDrawable(applicationContext, R.drawable.ic_arrow_back_white_24dp)
        setUpToolBar(binding.selectCityAndGenreToolbar, R.string.select_city_state_title, true)

        setProgressBar()
        // The adapter and the swipe layout are created before the observers below are registered,
        // since both observer callbacks use these lateinit fields.
        setUpRecyclerView()
        setUpRefreshLayout()
        setNoDataAlternativeLayout()
        handleLoadingStateChanges()

        // Each emitted list is copied into a new ArrayList before being handed to the adapter.
        viewModel.cityList.observe(this, Observer { list ->
            viewAdapter.updateCityList(ArrayList(list))
        })

        connectionLiveData = ConnectionLiveData(applicationContext)
        observeConnection(binding.inAppNotificationBanner)
        refreshOnSelectedCountry()
    }

    override fun setProgressBar() {
        super.setProgressBarIndeterminableDrawable(binding.loadingSpinner, applicationContext)
    }

    private fun setNoDataAlternativeLayout() {
        with (binding.noResults) {
            noResultsTextView.text = getString(R.string.no_results_retrieved)
            // The retry button calls refresh, while the swipe gesture calls swipeRefresh.
            retryBtn.setOnClickListener {
                viewModel.refresh()
            }
        }
    }

    private fun handleLoadingStateChanges() {
        viewModel.loader.observe(this, Observer<LoadingState> {
            if (it.active) {
                // A default load swaps the list and empty panel for the centred spinner. Any other
                // active type only hides the spinner and leaves the current list on screen.
                if (it.type == LoadingType.DEFAULT_LOADING) {
                    binding.citiesAndGenresRecyclerView.visibility = View.GONE
                    binding.noResults.noResultsWrapper.visibility = View.GONE
                    binding.loadingSpinner.visibility = View.VISIBLE
                } else {
                    binding.loadingSpinner.visibility = View.GONE
                }
            } else {
                // When loading ends, the swipe indicator is stopped and the spinner hidden. For
                // example, a finished load with zero cities shows the no-results panel with its
                // retry button, and one with three cities shows the list.
                swipeRefreshLayout.isRefreshing = false
                binding.loadingSpinner.visibility = View.GONE
                if (viewModel.cityList.value.isNullOrEmpty()) {
                    binding.citiesAndGenresRecyclerView.visibility = View.GONE
                    binding.noResults.noResultsWrapper.visibility = View.VISIBLE
                } else {
                    binding.noResults.noResultsWrapper.visibility = View.GONE
                    binding.citiesAndGenresRecyclerView.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Configurar el RecyclerView
     */
    private fun setUpRecyclerView() {
        with(binding.citiesAndGenresRecyclerView) {
            // A vertical, non-reversed list, so the first city appears at the top.
            layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
            viewAdapter = CityListAdapter(ArrayList())
            adapter = viewAdapter
            viewAdapter.setOnItemClickListener(onItemClickListener)
        }
    }

    private fun setUpRefreshLayout() {
        // The factory attaches the callback to the layout from the binding, so a pull-to-refresh
        // gesture asks the view model for a swipe refresh.
        swipeRefreshLayout = SwipeRefreshLayoutFactory.create(binding.citiesAndGenresRefreshLayout) {
            viewModel.swipeRefresh()
        }
    }
}
