/*
 * Shows recent and favourite journals as one RecyclerView list, where each non-empty group comes
 * after its own header element. Both groups live in mergedList, recents first, and splitIndex
 * marks where the favourites part starts. getItemViewType, onCreateViewHolder and onBindViewHolder
 * read that list by position. setRecentJournals and setFavouriteJournals rebuild one group and
 * copy the other out of the current list. They then pass the old and new lists to autoNotify, with
 * compareHeaderElements as the item match, and only after that replace mergedList.
 */
package com.garlano.mynewsfree.view.adapters.journals

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.model.pojos.journals.JournalAdapterElement
import com.garlano.mynewsfree.model.pojos.journals.RecentFavouriteJournalAdapterHeader
import com.garlano.mynewsfree.model.remote.response.APIResponse
import com.garlano.mynewsfree.view.adapters.AutoUpdatableInterface

/**
 * callback and otherCallBack are passed unchanged to every journal card holder. The two input
 * lists are copied into mergedList, not kept.
 */
class FavouriteAndRecentJournalGridAdapter(val callback: (journal: APIResponse.Journal) -> Unit
                                           , val otherCallBack: (journal: APIResponse.Journal) -> Unit
                                           , recentJournals: ArrayList<APIResponse.Journal>
                                           , favouriteJournals: ArrayList<APIResponse.Journal>
                                           , private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AutoUpdatableInterface {
    companion object {
        const val TYPE_HEADER = 0;
        const val TYPE_ITEM = 1;
    }

    /**
     * Stored as Any. HeaderViewHolder.bind uses a listener only when it is a View.OnClickListener.
     */
    private var onClearFavouritesClickListener: Any? = null
    private var onClearRecentsClickListener: Any? = null
    private var mergedList: ArrayList<JournalAdapterElement> = ArrayList();
    // Index in mergedList where the favourites section begins (after the recents header and items)
    private var splitIndex: Int = 0;
    /**
     * These record whether each group has items right now, so each setter knows whether the other
     * group's slice is in mergedList.
     */
    private var hasRecentJournals = false;
    private var hasFavouriteJournals = false;

    init {
        // Example: 3 recents and 2 favourites give mergedList [RECENTS, r1, r2, r3, FAVOURITES,
        // f1, f2], so splitIndex is 4, the index of the FAVOURITES header. With no recents it is
        // 0.
        this.splitIndex = if (recentJournals.size > 0) recentJournals.size + 1 else 0
        this.hasRecentJournals = recentJournals.size > 0
        this.hasFavouriteJournals = favouriteJournals.size > 0;
        if (recentJournals.size > 0) {
            this.mergedList.add(RecentFavouriteJournalAdapterHeader(RecentFavouriteJournalAdapterHeader.Companion.HeaderType.RECENTS))
            this.mergedList.addAll(arrayListDup(recentJournals))
        }
        if (favouriteJournals.size > 0) {
            this.mergedList.add(RecentFavouriteJournalAdapterHeader(RecentFavouriteJournalAdapterHeader.Companion.HeaderType.FAVOURITES))
            this.mergedList.addAll(arrayListDup(favouriteJournals))
        }
    }

    fun setOnClearRecentsClickListener(itemClickListener: Any) {
        this.onClearRecentsClickListener = itemClickListener
    }

    fun setOnClearFavouritesClickListener(itemClickListener: Any) {
        this.onClearFavouritesClickListener = itemClickListener
    }

    fun setRecentJournals(newRecentJournals: ArrayList<APIResponse.Journal>) {
        val list = ArrayList<JournalAdapterElement>();

        if (newRecentJournals.size > 0) {
            list.add(RecentFavouriteJournalAdapterHeader(RecentFavouriteJournalAdapterHeader.Companion.HeaderType.RECENTS))
            list.addAll(arrayListDup(newRecentJournals))
        }
        // Copies the favourites header and items out of the old list before mergedList is cleared
        // below. The slice is read with the old splitIndex, which is only updated afterwards.
        if (this.hasFavouriteJournals) {
            list.addAll(this.mergedList.subList(this.splitIndex, this.mergedList.size))
        }

        this.splitIndex = if (newRecentJournals.size > 0) newRecentJournals.size + 1 else 0
        this.hasRecentJournals = newRecentJournals.size > 0

        // autoNotify gets the unchanged mergedList as the old list, which is why mergedList is
        // replaced only after this call.
        autoNotify(this.mergedList, list) { a: JournalAdapterElement, b: JournalAdapterElement ->
            this.compareHeaderElements(a, b)
        }

        this.mergedList.clear()
        this.mergedList.addAll(list)
    }

    /**
     * Matches headers by type and journals by title, so two journals with the same title compare
     * equal even if other fields differ. A header never matches a journal. Example: two journals
     * titled "X" match, while a RECENTS header and a FAVOURITES header do not.
     */
    fun compareHeaderElements(j1: JournalAdapterElement, j2: JournalAdapterElement): Boolean {
        if (j1 is RecentFavouriteJournalAdapterHeader && j2 is RecentFavouriteJournalAdapterHeader) {
            return j1.headerType == j2.headerType
        }
        if (j1 is APIResponse.Journal && j2 is APIResponse.Journal) {
            return j1.title == j2.title
        }

        return false
    }

    fun setFavouriteJournals(newFavouriteJournals: ArrayList<APIResponse.Journal>) {
        val list = ArrayList<JournalAdapterElement>()

        // Keeps the recents header and items, indices 0 until splitIndex. splitIndex needs no
        // update here because that part does not change.
        if (this.hasRecentJournals) {
            list.addAll(this.mergedList.subList(0, this.splitIndex))
        }
        if (newFavouriteJournals.size > 0) {
            list.add(RecentFavouriteJournalAdapterHeader(RecentFavouriteJournalAdapterHeader.Companion.HeaderType.FAVOURITES))
            list.addAll(arrayListDup(newFavouriteJournals))
        }

        this.hasFavouriteJournals = newFavouriteJournals.size > 0

        autoNotify(this.mergedList, list) { a: JournalAdapterElement, b: JournalAdapterElement ->
            this.compareHeaderElements(a, b)
        }

        this.mergedList.clear()
        this.mergedList.addAll(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                // Any view type other than TYPE_HEADER gets a journal card with the favourite flag
                // enabled.
                TYPE_HEADER -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.section_header, parent, false)
                    HeaderViewHolder(view)
                }
                else -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.generic_card_view, parent, false)
                    JournalGridAdapterViewHolder(view, callback, otherCallBack, true)
                }
            }

    /**
     * Copies each journal with copy() into a new list, so the adapter shares neither the caller's
     * list nor its element instances.
     */
    private fun arrayListDup(arr: ArrayList<APIResponse.Journal>): ArrayList<APIResponse.Journal> {
        return ArrayList(arr.map { it.copy() })
    }

    override fun getItemCount(): Int {
        return this.mergedList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                val data: JournalAdapterElement = this.mergedList.get(position);
                val header: RecentFavouriteJournalAdapterHeader? = data as? RecentFavouriteJournalAdapterHeader

                // A header element whose type is neither RECENTS nor FAVOURITES leaves the holder
                // unbound.
                if (header?.headerType == RecentFavouriteJournalAdapterHeader.Companion.HeaderType.RECENTS) {
                    holder.bind(this.context.resources.getString(R.string.recents_section_title), this.onClearRecentsClickListener)
                } else if (header?.headerType == RecentFavouriteJournalAdapterHeader.Companion.HeaderType.FAVOURITES) {
                    holder.bind(this.context.resources.getString(R.string.favourites_section_title), this.onClearFavouritesClickListener)
                }
            }
            is JournalGridAdapterViewHolder -> {
                val data: JournalAdapterElement = this.mergedList.get(position);
                val journal: APIResponse.Journal? = data as? APIResponse.Journal;
                journal?.let { holder.onBind(it) }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val data: JournalAdapterElement = this.mergedList.get(position);
        // Every element that is not a header is reported as TYPE_ITEM, not only
        // APIResponse.Journal.
        return if (data is RecentFavouriteJournalAdapterHeader) TYPE_HEADER else TYPE_ITEM;
    }
}
