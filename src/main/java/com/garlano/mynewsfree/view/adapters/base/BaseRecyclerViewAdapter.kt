/*
 * Generic RecyclerView adapter over a list supplied by the caller. It binds each item to its
 * holder along with a single click listener of unchecked type, which each holder must cast itself.
 */
package com.garlano.mynewsfree.view.adapters.base

import com.garlano.mynewsfree.view.adapters.AutoUpdatableInterface

abstract class BaseRecyclerViewAdapter<T, V : BaseViewHolder<T>>(
        protected val list: ArrayList<T>
) : androidx.recyclerview.widget.RecyclerView.Adapter<V>(), AutoUpdatableInterface {

    private var onItemClickListener: Any? = null

    val listener: Any?
        get() = onItemClickListener

    fun setOnItemClickListener(itemClickListener: Any) {
        this.onItemClickListener = itemClickListener
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: V, position: Int) {
        holder.onBind(list[position], onItemClickListener)
    }

    fun clearItemList() {
        list.clear()
        notifyDataSetChanged()
    }

    /**
     * autoNotify runs while list still holds the old items. After the swap, list holds the
     * contents of dupList, not those of newList.
     */
    fun updateList(newList: ArrayList<T>, dupList: ArrayList<T>, callback: (T, T) -> Boolean) {
        autoNotify(list, newList, callback)
        list.clear()
        list.addAll(dupList)
    }
}
