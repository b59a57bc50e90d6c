/*
 * Displays genre names in a RecyclerView backed by the shared base adapter, reusing the city row
 * layout. updateGenreList hands updateList the new list, per-item copies and an id-matching rule;
 * each holder sets the name and attaches a click listener.
 */
package com.garlano.mynewsfree.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.model.remote.response.APIResponse
import com.garlano.mynewsfree.view.adapters.base.BaseRecyclerViewAdapter
import com.garlano.mynewsfree.view.adapters.base.BaseViewHolder

class GenreListAdapter(genreList: ArrayList<APIResponse.Genre>) :
    BaseRecyclerViewAdapter<APIResponse.Genre, GenreListAdapter.GenreViewHolder>(genreList) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenreViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.city_and_genre_list_item, parent, false)
        return GenreViewHolder(view)
    }

    fun updateGenreList(newGenreList: ArrayList<APIResponse.Genre>) {
        // Genres match by id; copying every element keeps the second list apart from later edits
        // to the objects in newGenreList.
        updateList(newGenreList, arrayListDup(newGenreList)) { old, new -> old.id == new.id }
    }

    private fun arrayListDup(arr: ArrayList<APIResponse.Genre>): ArrayList<APIResponse.Genre> =
        ArrayList(arr.map{ it.copy() })

    inner class GenreViewHolder(itemView: View) : BaseViewHolder<APIResponse.Genre>(itemView) {

        private val name : TextView =
            itemView.findViewById(R.id.cityAndGenreNameListItem)!!

        init {
            itemView.tag = this
        }

        // A listener that is null or not a View.OnClickListener leaves the row's current click
        // handler in place.
        override fun onBind(item: APIResponse.Genre, listener: Any?) {
            name.text = item.name

            (listener as? View.OnClickListener)?.let { itemView.setOnClickListener(it) }
        }
    }

}
