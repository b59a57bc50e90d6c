/*
 * Shows a list of countries, marks the selected one and, on a tap, passes the row position to the
 * view model, which calls back to close this screen with a slide transition. onCreate builds the
 * binding and view model, then sets up the toolbar, spinner and adapter before it registers the
 * LiveData observers, because every observer calls into the adapter. The loader state, the country
 * list and the selected country together decide whether the spinner, the list or the no-results
 * layout is visible.
 */
package com.garlano.mynewsfree.view

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.databinding.ActivitySelectCountryBinding
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.model.pojos.LoadingState
import com.garlano.mynewsfree.model.pojos.LoadingType
import com.garlano.mynewsfree.model.remote.response.APIResponse
import com.garlano.mynewsfree.utils.extensions.setUpToolBar
import com.garlano.mynewsfree.utils.managers.ConnectionLiveData
import com.garlano.mynewsfree.view.adapters.CountryListAdapter
import com.garlano.mynewsfree.view.base.AnimatedActivity
import com.garlano.mynewsfree.view.interfaces.ProgressBarInterface
import com.garlano.mynewsfree.viewModel.SelectCountryViewModel
import com.garlano.mynewsfree.viewModel.factory.BaseViewModelFactory

class SelectCountryActivity : AnimatedActivity<SelectCountryViewModel>(), ProgressBarInterface{

    private lateinit var binding : ActivitySelectCountryBinding
    private var itemClicked = false
    /**
     * Assigned in setUpRecyclerView, so that call must come before any observer that uses the
     * adapter is registered.
     */
    private lateinit var viewAdapter : CountryListAdapter

    override fun animation() {
        overridePendingTransition(R.anim.slide_right, R.anim.slide_right_small_distance)
    }

    // Callback to be passed to the view model for nav to take place
    fun selectedCountryNavCallback() {
        // The transition is set after finish so that it applies to this activity closing.
        finish()
        animation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_country)
        // ViewModelProviders keeps the instance across configuration changes, so the factory
        // lambda only runs when no stored view model exists.
        viewModel = ViewModelProviders.of(this, BaseViewModelFactory {
            SelectCountryViewModel(application, Repository.getInstance(application))
        }).get(SelectCountryViewModel::class.java)
        // Set UI content
        binding.settingsToolbar.navigationIcon = ContextCompat.getDrawable(applicationContext, R.drawable.ic_arrow_back_white_24dp)
        setUpToolBar(this, binding.settingsToolbar, R.string.settings_toolbar_title, true)
        setProgressBar()
        setUpRecyclerView()
        viewModel.countryList.observe(this, Observer<List<APIResponse.Country>> {
            // The selection is pushed before the new list, so the rows are drawn with the current
            // country already marked.
            viewModel.selectedCountry.value?.let { viewAdapter.updateSelectedCountry(it) }
            // Copied into a new ArrayList so the adapter is not handed the LiveData's own list.
            viewAdapter.updateCountryList(ArrayList(it))
        })
        setNoDataAlternativeLayout()
        handleLoadingStateChanges()
        // Set connection observer
        this.connectionLiveData = ConnectionLiveData(applicationContext)
        this.observeConnection(binding.inAppNotificationBanner)
        // Registered last, after the adapter exists, so selection changes can mark rows.
        refreshOnSelectedCountry()
    }

    override fun refreshOnSelectedCountry() {
        this.viewModel.selectedCountry.observe(this, Observer<APIResponse.Country?> {
            // Null selections are ignored, so clearing the selection leaves the previous mark in
            // place.
            it?.let { newCountry ->
                // Mark the newly selected country in the list
               this.viewAdapter.updateSelectedCountry(newCountry)
            }
        })
    }

    override fun setProgressBar() {
        setProgressBarIndeterminableDrawable(binding.loadingSpinner, this.applicationContext)
    }

    private fun setNoDataAlternativeLayout() {
        binding.noResults.noResultsTextView.text = getString(R.string.no_results_retrieved)
        // Retry calls refresh, which sends the loader through its states again and this layout is
        // re-evaluated.
        binding.noResults.retryBtn.setOnClickListener { this.viewModel.refresh() }
    }

    private fun handleLoadingStateChanges() {
        // For example, active with DEFAULT_LOADING clears and hides the list and shows the
        // spinner. Active with any other type only hides the spinner. Inactive shows the
        // no-results layout for a null or empty list, and the list otherwise.
        this.viewModel.loader.observe(this, Observer<LoadingState> {
            if (it.active) {
                if (it.type == LoadingType.DEFAULT_LOADING) {
                    this.viewAdapter.clearItemList()
                    binding.countryRecyclerView.visibility = View.GONE
                    binding.noResults.noResultsWrapper.visibility = View.GONE
                    binding.loadingSpinner.visibility = View.VISIBLE
                } else {
                    binding.loadingSpinner.visibility = View.GONE
                }
            } else {
                binding.loadingSpinner.visibility = View.GONE
                // This reads the list's current value rather than observing it, so the outcome
                // depends on the list being set before loading ends.
                if (this.viewModel.countryList.value.isNullOrEmpty()) {
                    binding.countryRecyclerView.visibility = View.GONE
                    binding.noResults.noResultsWrapper.visibility = View.VISIBLE
                } else {
                    binding.noResults.noResultsWrapper.visibility = View.GONE
                    binding.countryRecyclerView.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun setUpRecyclerView() {
        val recyclerView = binding.countryRecyclerView
        val viewManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        viewAdapter = CountryListAdapter(ArrayList())
        viewAdapter.setOnItemClickListener(onItemClickListener)
        recyclerView.adapter = viewAdapter
        recyclerView.layoutManager = viewManager
    }

    // Listener when item is clicked
    private val onItemClickListener: View.OnClickListener = View.OnClickListener {
        // The cast throws if the clicked view's tag is not a ViewHolder.
        val viewHolder = it.tag as RecyclerView.ViewHolder
        val position = viewHolder.adapterPosition
        itemClicked = true
        // The view model receives the row position and the callback that finishes this activity.
        viewModel.countryClicked(position) { selectedCountryNavCallback() }
    }
}
