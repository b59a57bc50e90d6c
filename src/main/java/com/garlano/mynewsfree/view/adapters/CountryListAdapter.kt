/*
 * Shows countries with a flag image loaded by Picasso and highlights the one matching the chosen
 * selection. updateSelectedCountry stores a copy of the selection and re-runs updateCountryList on
 * copies of the current items. updateCountryList sets each item's isSelected by id and records the
 * selected index in mPos before handing the list to updateList. While binding, a holder reads mPos
 * and countryList to style the selected row and to hide the dividers around it.
 */
package com.garlano.mynewsfree.view.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.model.remote.response.APIResponse
import com.garlano.mynewsfree.view.adapters.base.BaseRecyclerViewAdapter
import com.garlano.mynewsfree.view.adapters.base.BaseViewHolder
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

class CountryListAdapter(
    private val countryList: ArrayList<APIResponse.Country>,
    private var selectedCountry: APIResponse.Country? = null
) : BaseRecyclerViewAdapter<APIResponse.Country, CountryListAdapter.CountryViewHolder>(countryList) {

    /**
     * Index of the item whose id matches selectedCountry in the latest list, or null when none
     * does; with repeated ids the last match wins.
     */
    private var mPos: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.country_list_item, parent, false)
        return CountryViewHolder(view)
    }

    override fun getItemCount(): Int = countryList.size

    /**
     *  Update List
     */
    fun updateCountryList(newCountryList: ArrayList<APIResponse.Country>) {
        // Cleared first so a list lacking the selected country leaves no stale index behind.
        mPos = null
        // The mapped result is discarded; the work is the in-place update of each item's
        // isSelected flag.
        newCountryList.mapIndexed { index, country ->
            country.isSelected = selectedCountry?.let { country.id == it.id } ?: false
            if (country.isSelected) mPos = index
            country
        }

        updateList(newCountryList, arrayListDup(newCountryList)) { old, new -> old.id == new.id }
    }

    /**
     * Update Selection
     */
    fun updateSelectedCountry(newSelectedCountry: APIResponse.Country) {

        this@CountryListAdapter.selectedCountry = newSelectedCountry.copy()

        // Copies are marked, not the objects countryList already holds.
        updateCountryList(arrayListDup(countryList))
    }

    /**
     *  Helper method to create a deep copy of the list in order to calculate the difference
     */
    private fun arrayListDup(arr: ArrayList<APIResponse.Country>): ArrayList<APIResponse.Country> =
        ArrayList(arr.map{ it.copy() })

    inner class CountryViewHolder(itemView: View) : BaseViewHolder<APIResponse.Country>(itemView) {

        private val image: CircleImageView =
            itemView.findViewById(R.id.country_image_list_item)!!
        private val name: TextView =
            itemView.findViewById(R.id.country_name_list_item)!!
        private val viewWrapper: LinearLayout =
            itemView.findViewById(R.id.country_list_item)!!
        private val frontBtnImg: ImageView =
            itemView.findViewById(R.id.countryFrontBtn)!!
        private val divider: View =
            itemView.findViewById(R.id.countryDivider)!!

        init {
            itemView.tag = this
        }

        override fun onBind(item: APIResponse.Country, listener: Any?) {
            setImage(item)
            setText(item.name)
            setAsSelected(item)
            (listener as? View.OnClickListener)
                ?.let {itemView.setOnClickListener(it) }
        }

        private fun setAsSelected(country: APIResponse.Country) {

            // A row counts as selected only when its own flag is set and the item at mPos in
            // countryList has the same id.
            val isSelected = country.isSelected && mPos?.let{ countryList[it].id == country.id } ?: false

            if (isSelected) {
                viewWrapper.setBackgroundResource(R.drawable.ic_toolbar_gradient_with_shadow)
            }
            else {
                viewWrapper.setBackgroundColor(Color.WHITE)
            }


            // Hide the divider on the selected row and on the row just above it
            val dividerVisibility = when {
                // Example: with mPos = 3, row 3 is selected and row 2 matches countryList[2], so
                // both hide their divider; with mPos = 0 there is no row above, so every other row
                // keeps its divider.
                isSelected -> View.GONE
                else -> mPos?.takeIf { it > 0 }
                    ?.let{ if (countryList[it - 1].id == country.id) View.GONE else View.VISIBLE }
                    ?: View.VISIBLE
            }
            divider.visibility = dividerVisibility

            name.setTextColor(if (isSelected) Color.WHITE else ContextCompat.getColor(viewWrapper.context, R.color.colorGrey))
            frontBtnImg.setImageResource(if (isSelected) R.drawable.ic_bt_front_white else R.drawable.ic_bt_front_inactive)
        }

        private fun setImage(country: APIResponse.Country) {
            // The placeholder shows while loading and replaces a failed load; fit() and
            // centerCrop() scale the image to fill the view.
            Picasso
                .get()
                .load(country.url)
                .error(R.drawable.ic_placeholder)
                .placeholder(R.drawable.ic_placeholder)
                .fit()
                .centerCrop()
                .into(image)

            image.contentDescription = country.name
        }

        private fun setText(text: String) {
            name.text = text
        }
    }

}
