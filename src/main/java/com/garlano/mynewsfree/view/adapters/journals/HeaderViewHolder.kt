/*
 * Holds a section header row. bind sets the title text and, when given a View.OnClickListener,
 * attaches it to the clear-all view. Null or any other listener type leaves that view's existing
 * click listener as it was.
 */
package com.garlano.mynewsfree.view.adapters.journals

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garlano.mynewsfree.R

class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var title: TextView = itemView.findViewById(R.id.sectionTitle)!!
    var clearAll: LinearLayout = itemView.findViewById(R.id.clearAll)!!

    fun bind(item: String, listener: Any? = null) {
        this.title.text = item;
        val clickListener = listener as? View.OnClickListener
        if (clickListener != null) {
            this.clearAll.setOnClickListener(clickListener);
        }
    }
}
