/*
 * Shows journals as one flat list: a header row describing the current search, one card per
 * journal, and optionally a trailing load-more row. mergedList holds these elements,
 * getItemViewType maps each one to a view type, and onCreateViewHolder turns that type into a
 * header, card or load-more holder. setJournals rebuilds the list, sets each journal's favourite
 * flag from favourites, hands the old and new lists to autoNotify, then swaps the contents.
 * setFavourites reruns this on copies of the current journals. addLoadMoreOption appends the
 * load-more row, and the next setJournals drops it again.
 */
package com.garlano.mynewsfree.view.adapters.journals

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.model.pojos.SearchInfoState
import com.garlano.mynewsfree.model.pojos.SearchInfoStateFactory
import com.garlano.mynewsfree.model.pojos.journals.JournalAdapterElement
import com.garlano.mynewsfree.model.pojos.journals.JournalAdapterHeader
import com.garlano.mynewsfree.model.pojos.journals.JournalAdapterLoadMore
import com.garlano.mynewsfree.model.remote.response.APIResponse
import com.garlano.mynewsfree.view.adapters.AutoUpdatableInterface

class JournalsGridAdapter(private val callback: (APIResponse.Journal) -> Unit,
                          private val favouriteCallBack: ((APIResponse.Journal) -> Unit),
                          journals: ArrayList<APIResponse.Journal>,
                          private val favourites: ArrayList<Long>,
                          searchInfoState: SearchInfoState?,
                          private val isSearch : Boolean = false
                          ) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
                            AutoUpdatableInterface {

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
        const val TYPE_LOAD_MORE = 2
    }

    /**
     * Holds the header first, then the journals, and at most one load-more element at the end;
     * when it is empty there is no header either.
     */
    private var mergedList: ArrayList<JournalAdapterElement> = arrayListOf()

    /**
     * Kept untyped; the header holder attaches it only when it is a View.OnClickListener.
     */
    private var onItemClickListener : Any? = null

    fun setOnItemClickListener(itemClickListener : Any){
        this.onItemClickListener = itemClickListener
    }

    /**
     * An empty journal list leaves the grid empty, with no header. Otherwise a missing search
     * state falls back to the most-popular header, and the journals are stored as copies made with
     * copy().
     */
    init {
        if (journals.size > 0) {
            if (searchInfoState != null) {
                mergedList.add(JournalAdapterHeader(searchInfoState))
            } else {
                mergedList.add(JournalAdapterHeader(SearchInfoStateFactory.byMostPopular()))
            }
            mergedList.addAll(arrayListDup(journals))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            TYPE_HEADER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.journals_main_header, parent, false)
                JournalHeaderViewHolder(view)
            }

            TYPE_LOAD_MORE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.load_more, parent, false)
                LoadMoreViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.generic_card_view, parent, false)
                JournalGridAdapterViewHolder(view, callback, favouriteCallBack)
            }
        }
    }


    fun setJournals(newJournals: ArrayList<APIResponse.Journal>, searchInfoState: SearchInfoState? = null) {

        // Marks the favourite state on the given journals themselves
        val newJournalsWithFavie = newJournals.map {
            it.apply {
                isFavourite = favourites.contains(it.id)
            }
        }

        val newJournalsAdapter = ArrayList<JournalAdapterElement>()

        // Empty input yields an empty list, so any header and load-more row disappear as well.
        if (newJournals.size > 0) {
            // Add headers
            if (searchInfoState != null) {
                newJournalsAdapter.add(JournalAdapterHeader(searchInfoState))
            } else {
                newJournalsAdapter.add(JournalAdapterHeader(SearchInfoStateFactory.byMostPopular()))
            }

            // Add journals
            newJournalsAdapter.addAll(newJournals)
        }


        // autoNotify receives mergedList itself, so it must run before the clear below or it would
        // compare against an empty old list.
        autoNotify(mergedList, newJournalsAdapter, ::compareHeaderElements)

        mergedList.clear()
        mergedList.addAll(newJournalsAdapter)
    }

    /**
     * Decides whether two elements are the same row: any two headers match, journals match on
     * title alone, and load-more rows match each other. Two journals with equal titles but
     * different ids therefore count as one row.
     */
    fun compareHeaderElements(j1: JournalAdapterElement, j2 : JournalAdapterElement) : Boolean {
        return (j1 is JournalAdapterHeader && j2 is JournalAdapterHeader) ||
                 (j1 is APIResponse.Journal && j2 is APIResponse.Journal && j1.title == j2.title) ||
                 (j1 is JournalAdapterLoadMore && j2 is JournalAdapterLoadMore)
    }

    override fun getItemCount(): Int = mergedList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is JournalHeaderViewHolder -> {
                val element = mergedList[position] as? JournalAdapterHeader
                element?.let {
                    // The count covers journals only, so a header plus 20 journals plus a
                    // load-more row gives 20.
                    holder.bind(mergedList.count { e -> e is APIResponse.Journal }, it.searchInfoState, isSearch, onItemClickListener)
                }
            }

            is JournalGridAdapterViewHolder -> {
                val element = mergedList[position] as? APIResponse.Journal
                element?.let {
                    holder.onBind(it)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int =
        when(mergedList[position]) {
            is JournalAdapterHeader -> TYPE_HEADER
            is APIResponse.Journal -> TYPE_ITEM
            else -> TYPE_LOAD_MORE // It's a LOAD_MORE element
        }

    fun setFavourites(newFavourites: ArrayList<Long>, searchInfoState: SearchInfoState?) {
        favourites.clear()
        favourites.addAll(newFavourites)

        // Copies are needed because setJournals sets isFavourite on the objects it receives;
        // passing the journals still held in mergedList would change the old list before
        // autoNotify compares it.
        val newArray = ArrayList<APIResponse.Journal>()

        mergedList.forEach {
            if(it is APIResponse.Journal) {
                newArray.add(it.copy())
            }
        }

        setJournals(newArray, searchInfoState)
    }

    fun clearItemList() {
        mergedList.clear()
        notifyDataSetChanged()
    }

    fun addLoadMoreOption() {
        // Adds the row only to a non-empty list, and never a second one directly after an existing
        // load-more row.
        if(mergedList.size > 0 && mergedList[mergedList.size - 1].type != JournalAdapterElement.Companion.ElementType.LOAD_MORE) {
            mergedList.add(JournalAdapterLoadMore())
            notifyItemInserted(mergedList.size - 1)
        }
    }


    private fun arrayListDup(arr: ArrayList<APIResponse.Journal>): ArrayList<APIResponse.Journal> {
        val copy = arr.map {
            it.copy()
        }
        return ArrayList(copy)
    }
}
