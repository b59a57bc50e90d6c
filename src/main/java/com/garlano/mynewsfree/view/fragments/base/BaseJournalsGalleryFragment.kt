/*
 * Base for fragments that show journals in a grid, tied to a view model of type T and a shared
 * MainViewModel. Subclasses must assign selfViewModel and mainViewModel before calling build,
 * which seeds the adapter from their current LiveData values and wires paging on scroll. build
 * must also run before onActivityCreated, because onActivityCreated reads connectionLiveData,
 * which build assigns. Later LiveData updates for the country, the favourites, the connection
 * state and the loader drive refreshes, adapter updates and changes between the spinner, the list
 * and the no-results view.
 */
package com.garlano.mynewsfree.view.fragments.base

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.databinding.FragmentJournalsBinding
import com.garlano.mynewsfree.databinding.JournalsMainHeaderBinding
import com.garlano.mynewsfree.model.pojos.LoadingType
import com.garlano.mynewsfree.model.pojos.SearchInfoTag
import com.garlano.mynewsfree.model.remote.response.APIResponse
import com.garlano.mynewsfree.utils.managers.ConnectionLiveData
import com.garlano.mynewsfree.utils.managers.firebase.FirebaseEventManager
import com.garlano.mynewsfree.view.JournalDetailedActivity
import com.garlano.mynewsfree.view.adapters.journals.JournalsGridAdapter
import com.garlano.mynewsfree.view.decorators.GridLayoutItemDecoration
import com.garlano.mynewsfree.view.interfaces.MaterialAlertDialogBuilderInterface
import com.garlano.mynewsfree.view.interfaces.OnLoadMoreListenerInterface
import com.garlano.mynewsfree.viewModel.MainViewModel
import com.garlano.mynewsfree.viewModel.SearchViewModel
import com.garlano.mynewsfree.viewModel.base.BaseJournalsGalleryViewModel
import java.io.Serializable

abstract class BaseJournalsGalleryFragment<T : BaseJournalsGalleryViewModel> : Fragment(), MaterialAlertDialogBuilderInterface, OnLoadMoreListenerInterface {

    protected lateinit var selfViewModel: T
    protected lateinit var headerBinding: JournalsMainHeaderBinding
    protected lateinit var mainViewModel: MainViewModel
    protected lateinit var swipeRefreshLayout: SwipeRefreshLayout
    protected lateinit var connectionLiveData: ConnectionLiveData
    protected lateinit var recyclerView: RecyclerView
    protected lateinit var gridLayoutManager: GridLayoutManager
    /**
     * Nullable so that observers and onLoadMore do nothing until build has created the adapter.
     */
    protected var viewAdapter: JournalsGridAdapter? = null
    private val onGoBackBtnPressed = View.OnClickListener { activity?.onBackPressed() }

    /**
     * Used as the long-click handler: it only asks for confirmation, and the favourite is removed
     * only when the dialog's button is pressed; nothing happens if the fragment has no context.
     */
    protected fun removeFavorite(item: APIResponse.Journal) {
        context?.let {
            buildAlertDialog(it, DialogInterface.OnClickListener { _, _ ->
                mainViewModel.removeJournalFromFavourites(item)
            }, R.string.alert_remove_favourite_title_text)
        }
    }

    protected abstract fun setUpRefreshLayout()

    /**
     * Expects selfViewModel and mainViewModel to be set already, since it reads their current
     * values to seed the adapter.
     */
    protected fun build(inflater: LayoutInflater, container: ViewGroup?, journalLayoutBinding: FragmentJournalsBinding, isSearch: Boolean) {

        // The column count comes from a resource, so it can differ per device configuration; it is
        // also the full-row span used below.
        val columnGridNum = resources.getInteger(R.integer.num_columns)
        gridLayoutManager = GridLayoutManager(context, columnGridNum, RecyclerView.VERTICAL, false)

        val dimensionValue = resources.getDimensionPixelSize(R.dimen.card_margin_horizontally)
        val gridDecorator = GridLayoutItemDecoration(dimensionValue)

        headerBinding = DataBindingUtil.inflate(inflater, R.layout.journals_main_header, container, false)

        recyclerView = journalLayoutBinding.journalsRecyclerView
        recyclerView.layoutManager = gridLayoutManager

        // Null LiveData values fall back to empty lists, so the adapter always starts with a list.
        val myJournalList = selfViewModel.journalList.value ?: arrayListOf()
        // Wrapped in a new ArrayList so the adapter gets a mutable list of its own.
        val myFavouritesList = ArrayList(mainViewModel.favouriteListIds.value ?: listOf())

        val clickHandler: (APIResponse.Journal) -> Unit = this::navigateToDetailedActivity
        val longClickHandler: (APIResponse.Journal) -> Unit = this::removeFavorite

        viewAdapter = JournalsGridAdapter(clickHandler, longClickHandler, myJournalList, myFavouritesList, mainViewModel.searchInfoState.value, isSearch)

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires when the last visible position is the adapter's last item, e.g. with 20
                // items, when position 19 is on screen. It can fire on every scroll event at the
                // bottom; the loading-more flag in onLoadMore stops repeated fetches.
                if (gridLayoutManager.findLastVisibleItemPosition() == gridLayoutManager.itemCount - 1) {
                    // Posted: this can run inside a layout pass, where a change to the adapter is not laid out.
                    recyclerView.post { onLoadMore() }
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        // The adapter's click listener simply triggers the activity's back navigation.
        viewAdapter?.setOnItemClickListener(onGoBackBtnPressed)

        recyclerView.addItemDecoration(gridDecorator)

        // Items of view type 1 take a single column, every other item spans the whole row
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (recyclerView.adapter?.getItemViewType(position)) {
                    // With 2 columns, two type-1 items share a row, while any other type (or no
                    // adapter) takes both columns.
                    1 -> 1
                    else -> columnGridNum
                }
            }
        }

        recyclerView.adapter = viewAdapter

        // Only assigned while attached to an activity; otherwise onActivityCreated would hit an
        // uninitialised lateinit.
        activity?.let { connectionLiveData = ConnectionLiveData(it.application) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A change of country reloads the list; null values are ignored.
        selfViewModel.selectedCountry.observe(viewLifecycleOwner, Observer { newCountry ->
            newCountry?.let {
                selfViewModel.refresh()
            }
        })
        observeFavouritesIds()
        // A true connection value triggers a refresh; false values are ignored.
        connectionLiveData.observe(viewLifecycleOwner, Observer { isConnected ->
            if (isConnected) {
                selfViewModel.refresh()
            }
        })
    }

    /**
     * Open so subclasses can observe favourites differently; each emission is copied into a new
     * list for the adapter.
     */
    protected open fun observeFavouritesIds() {
        mainViewModel.favouriteListIds.observe(viewLifecycleOwner, Observer { favourites ->
            viewAdapter?.setFavourites(ArrayList(favourites), mainViewModel.searchInfoState.value)
        })
    }

    /**
     * Not called from onActivityCreated; subclasses call it when they want list updates pushed to
     * the adapter.
     */
    protected fun observeJournalList() {
        selfViewModel.journalList.observe(viewLifecycleOwner, Observer { list ->
            viewAdapter?.setJournals(list, mainViewModel.searchInfoState.value)
        })
    }

    protected fun observeLoader(journalsLayout: FragmentJournalsBinding) {
        selfViewModel.loader.observe(viewLifecycleOwner, Observer { loader ->
            if (loader.active) {
                if (loader.type == LoadingType.DEFAULT_LOADING) {
                    swipeRefreshLayout.isRefreshing = false
                    viewAdapter?.clearItemList()
                    journalsLayout.journalsRecyclerView.visibility = View.GONE
                    journalsLayout.noResults.noResultsWrapper.visibility = View.GONE
                    journalsLayout.loadingSpinner.visibility = View.VISIBLE
                } else {
                    journalsLayout.loadingSpinner.visibility = View.GONE
                }
            } else {
                swipeRefreshLayout.isRefreshing = false
                journalsLayout.loadingSpinner.visibility = View.GONE
                // When loading ends, a null or empty list shows the no-results view instead of the
                // grid.
                if (selfViewModel.journalList.value.isNullOrEmpty()) {
                    journalsLayout.journalsRecyclerView.visibility = View.GONE
                    journalsLayout.noResults.noResultsWrapper.visibility = View.VISIBLE
                } else {
                    journalsLayout.noResults.noResultsWrapper.visibility = View.GONE
                    journalsLayout.journalsRecyclerView.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Throws if the fragment is detached, because of requireNotNull. It also changes the passed
     * item before sending it.
     */
    protected fun navigateToDetailedActivity(item: APIResponse.Journal) {
        FirebaseEventManager.getInstance(requireNotNull(activity).application).reportOpenedJournal(item)

        val searchViewModel: SearchViewModel? = selfViewModel as? SearchViewModel

        val intent = Intent(context, JournalDetailedActivity::class.java)
        // The tag is the search state's tag only when T is a SearchViewModel with a non-null tag;
        // otherwise it is BY_MOST_POPULAR.
        item.classification = searchViewModel?.searchStateInfo?.tag ?: SearchInfoTag.BY_MOST_POPULAR
        // Passed under the "journal" key as a Serializable extra.
        intent.putExtra("journal", item as Serializable)
        context?.startActivity(intent)
        activity?.overridePendingTransition(R.anim.slide_left, R.anim.slide_left_small_distance)
    }

    override fun buildAlertDialog(context: Context, listener: DialogInterface.OnClickListener, innerTitleTextId: Int) {
        super<MaterialAlertDialogBuilderInterface>.buildAlertDialog(context, listener, innerTitleTextId)
    }

    /**
     * Delegates a swipe gesture to the view model's own refresh path.
     */
    protected fun listener() {
        selfViewModel.swipeRefresh()
    }

    override fun onLoadMore() {
        viewAdapter?.run {
            // The flag is set before anything else, so further scroll events at the bottom are
            // skipped while this load runs. The offset is the current list size, e.g. 20 loaded
            // journals request from 20. No fetch is made if the list is null.
            if (!selfViewModel.getIsLoadingMoreState()) {
                selfViewModel.changeIsLoadingMoreState(true)
                addLoadMoreOption()
                selfViewModel.journalList.value?.let { list ->
                    selfViewModel.fetchMoreJournals(list.size)
                }
            }
        }
    }
}
