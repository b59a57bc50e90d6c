/*
 * Gives any RecyclerView adapter an autoNotify extension that compares an old and a new list with
 * DiffUtil and dispatches only the resulting insertions, removals, moves and changes to that
 * adapter.
 */
package com.garlano.mynewsfree.view.adapters

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 *  Calculate Difference and dispatches the result to the adapter
 */
interface AutoUpdatableInterface {

    fun <T> RecyclerView.Adapter<*>.autoNotify(
        old: List<T>,
        new: List<T>,
        compare: (T, T) -> Boolean
    ) {
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                compare(old[oldItemPosition], new[newItemPosition])

            override fun getOldListSize() = old.size

            override fun getNewListSize() = new.size

            // Uses equals, so a row whose identity matched is rebound only when the two paired
            // items differ by value.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                old[oldItemPosition] == new[newItemPosition]

        }).dispatchUpdatesTo(this)
    }
}
