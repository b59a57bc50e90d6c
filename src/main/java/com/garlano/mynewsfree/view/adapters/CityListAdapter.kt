/*
 * Displays city names in a RecyclerView backed by the shared base adapter. updateCityList passes
 * updateList the new list, a per-item copy of it and an id-matching rule; each holder writes the
 * city name and attaches the click listener it receives.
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

class CityListAdapter(cityList: ArrayList<APIResponse.City>) :
    BaseRecyclerViewAdapter<APIResponse.City, CityListAdapter.CityViewHolder>(cityList) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.city_and_genre_list_item, parent, false)
        return CityViewHolder(view)
    }

    /**
     *  Update City
     */
    fun updateCityList(newCityList: ArrayList<APIResponse.City>) {
        // Rows count as the same city when ids match; the copy is built with copy() on each
        // element, so later changes to objects in newCityList don't alter it.
        updateList(newCityList, arrayListDup(newCityList)) { old, new -> old.id == new.id }
    }

    /**
     *  Helper method to create a deep copy of the list in order to calculate the difference
     */
    private fun arrayListDup(arr: ArrayList<APIResponse.City>): ArrayList<APIResponse.City> =
        ArrayList(arr.map{ it.copy() })

    inner class CityViewHolder(view: View) : BaseViewHolder<APIResponse.City>(view) {

        private val name: TextView = view.findViewById(R.id.cityAndGenreNameListItem)!!

        init {
            // The row view carries its holder in its tag, so code holding only the View can reach
            // the holder.
            itemView.tag = this
        }

        // A listener that is null or not a View.OnClickListener leaves the row's current click
        // handler in place.
        override fun onBind(item: APIResponse.City, listener: Any?) {
            name.text = item.name
            (listener as? View.OnClickListener)?.let { itemView.setOnClickListener(it) }
        }
    }

}
