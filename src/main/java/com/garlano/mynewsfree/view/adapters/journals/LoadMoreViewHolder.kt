/*
 * Holds the load-more row; it binds no data.
 */
package com.garlano.mynewsfree.view.adapters.journals

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class LoadMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
