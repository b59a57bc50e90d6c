/*
 * Base holder whose subclasses draw one item of type T and may use the listener passed with it.
 */
package com.garlano.mynewsfree.view.adapters.base

import android.view.View

abstract class BaseViewHolder<T>(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
    abstract fun onBind(item: T, listener: Any? = null)
}
