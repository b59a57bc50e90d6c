package com.garlano.mynewsfree.view.fragments

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.databinding.FragmentFavouritesBinding
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.model.remote.response.APIResponse
import com.garlano.mynewsfree.view.JournalDetailedActivity
import com.garlano.mynewsfree.view.adapters.journals.FavouriteAndRecentJournalGridAdapter
import com.garlano.mynewsfree.view.decorators.GridLayoutItemDecoration
import com.garlano.mynewsfree.view.interfaces.MaterialAlertDialogBuilderInterface
import com.garlano.mynewsfree.viewModel.FavouritesViewModel
import com.garlano.mynewsfree.viewModel.MainViewModel
import com.garlano.mynewsfree.viewModel.factory.BaseViewModelFactory

import java.util.ArrayList

/**
 * Fragment which shows the list of favourite journals so that the user can easily access them
 * as well as a list of recently accessed journals.
 * The user can remove a journal from the favourites list, or clear the recents or favourites lists entirely.
 */
class FavouritesFragment : Fragment(), MaterialAlertDialogBuilderInterface {

    private lateinit var binding: FragmentFavouritesBinding
    private lateinit var selfViewModel: FavouritesViewModel
    private lateinit var mainViewModel: MainViewModel

    private var viewAdapter: FavouriteAndRecentJournalGridAdapter? = null

    companion object {
        const val TAG = "favorites_tab"
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     * We retrieve and setup our [RecyclerView] with list of cards and a [GridLayoutManager] to control
     * how many cards go in each row (span). We separate the different types of journal cards
     * with an [GridLayoutItemDecoration] which reads our card margin variable.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favourites, container, false)

        // This throws if the fragment is not attached to an activity.
        val activity = requireNotNull(this.activity)
        val application = activity.application
        val repository = Repository.getInstance(application)
        selfViewModel = ViewModelProviders.of(this,
            BaseViewModelFactory { FavouritesViewModel(repository) })
            .get(FavouritesViewModel::class.java)
        // This view model is scoped to the activity and shared with it. Favourite removal goes
        // through it, while the displayed lists come from the fragment-scoped selfViewModel.
        mainViewModel = ViewModelProviders.of(requireActivity(),
            BaseViewModelFactory { MainViewModel(application, repository) })
            .get(MainViewModel::class.java)

        val cardMargin = resources.getDimensionPixelSize(R.dimen.card_margin_horizontally)
        val decoration =
            GridLayoutItemDecoration(
                cardMargin
            )

        val recyclerView: RecyclerView = binding.favouriteJournalsRecyclerView

        val spanCount = resources.getInteger(R.integer.num_columns)
        val layoutManager = GridLayoutManager(context, spanCount, RecyclerView.VERTICAL,false)

        val onJournalItemClickListener = this::navigateToDetailedActivity
        val onJournalFavouritesIconClickListener = this::removeFavorite

        // The adapter starts with empty lists, and the observers fill them in later.
        viewAdapter = FavouriteAndRecentJournalGridAdapter(
            onJournalItemClickListener,
            onJournalFavouritesIconClickListener,
            ArrayList(),
            ArrayList(),
            recyclerView.context
        ).apply {
            setOnClearRecentsClickListener(onClearRecentsClickListener)
            setOnClearFavouritesClickListener(onClearFavouritesClickListener)
        }
        recyclerView.addItemDecoration(decoration)
        recyclerView.adapter = viewAdapter
        layoutManager.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when(recyclerView.adapter?.getItemViewType(position)) {
                    // View type 0 is the header and fills the whole row. With spanCount 3, a
                    // header takes 3 spans and each card takes 1, giving three cards per row. If
                    // the adapter is unset, the lookup falls through to 1.
                    0 -> spanCount // Header view type takes the whole row
                    else -> 1 // All other cards only take 1 span
                }
            }
        }
        recyclerView.layoutManager = layoutManager

        return binding.root
    }

    // Layout must be inflated and existing at this point in order to modify it
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view does not receive duplicate callbacks.
        selfViewModel.favouriteJournalsList.observe(viewLifecycleOwner, Observer {
                // The adapter gets its own copy, so it never holds the list instance owned by the
                // LiveData.
                journals -> viewAdapter?.setFavouriteJournals(ArrayList(journals))
            alternateFavouritesView()
        })
        selfViewModel.recentJournalsList.observe(viewLifecycleOwner, Observer {
                journals -> viewAdapter?.setRecentJournals(ArrayList(journals))
            alternateFavouritesView()
        })
    }

    /**
     * Hide or show the message shown when the user has no journals in any of the two lists.
     */
    @Synchronized
    private fun alternateFavouritesView() {
        val infoMessageLayout: LinearLayout = binding.noRecentsOrFavourites
        val journalGridLayout: RecyclerView = binding.favouriteJournalsRecyclerView
        if (
            selfViewModel.favouriteJournalsList.value?.isEmpty() != false
            && selfViewModel.recentJournalsList.value?.isEmpty() != false
        ) {
            journalGridLayout.visibility = View.GONE
            infoMessageLayout.visibility = View.VISIBLE
        } else {
            infoMessageLayout.visibility = View.GONE
            journalGridLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Launches an intent towards [JournalDetailedActivity] using [journalItem] as parameter.
     */
    private fun navigateToDetailedActivity(journalItem: APIResponse.Journal) {
        val intent = Intent(context, JournalDetailedActivity::class.java)
        // The receiving activity must read the journal under this same key.
        intent.putExtra("journal", journalItem)
        context?.startActivity(intent)
        // The transition override must follow startActivity to apply to that launch.
        activity?.overridePendingTransition(R.anim.slide_left, R.anim.slide_left_small_distance)
    }

    /**
     * Shows an alert dialog confirming the user would like to remove the [journalItem] from favourites
     */
    private fun removeFavorite(journalItem: APIResponse.Journal) {
        context?.let { context -> buildAlertDialog(context,
            DialogInterface.OnClickListener { _, _ -> mainViewModel.removeJournalFromFavourites(journalItem) }, R.string.alert_remove_favourite_title_text) }
    }

    /**
     * Property initializers run when the fragment is constructed, before onCreateView, so both
     * clear listeners already exist when they are handed to the adapter.
     */
    private val onClearRecentsClickListener = View.OnClickListener {
        context?.let { buildAlertDialog(it,
            DialogInterface.OnClickListener { _, _ -> selfViewModel.resetRecentJournals() }, R.string.alert_remove_all_title_text)
        }
    }

    private val onClearFavouritesClickListener = View.OnClickListener {
        context?.let { buildAlertDialog(it,
            DialogInterface.OnClickListener { _, _ -> selfViewModel.resetFavouriteJournals() }, R.string.alert_remove_all_title_text)
        }
    }
}
