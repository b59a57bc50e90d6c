/*
 * Fills the header row at the top of the journals grid with a title chosen by the kind of search,
 * an optional second label and a back button. The adapter calls bind with the number of journal
 * rows, the header's search state, whether the list shows search results, and its stored click
 * listener. The view lookups run once per holder, in the field initialisers.
 */
package com.garlano.mynewsfree.view.adapters.journals

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.model.pojos.SearchInfoState
import com.garlano.mynewsfree.model.pojos.SearchInfoTag
import com.garlano.mynewsfree.model.remote.response.APIResponse

class JournalHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val mainHeader: TextView = itemView.findViewById(R.id.journalMainHeaderEle)!!
    private val secondHeaderWrapper: LinearLayout = itemView.findViewById(R.id.breadcrumbRightEle)!!
    private val secondHeader: TextView = itemView.findViewById(R.id.journalSecHeaderEle)!!
    private val getBackBtn: ImageView = itemView.findViewById(R.id.undoSearchBtn)!!

    /**
     * The when on searchInfoState.tag picks the main title. Only the city and genre cases show the
     * second label, taking its text from optionalArg, so for those tags optionalArg must hold an
     * APIResponse.City or an APIResponse.Genre or the cast throws.
     */
    fun bind(size: Int, searchInfoState: SearchInfoState, isSearch : Boolean, itemClickListener: Any?) {

        when (searchInfoState.tag) {
            SearchInfoTag.BY_CITY -> {
                mainHeader.text = itemView.context.getString(R.string.city_state_title)
                secondHeader.text = (searchInfoState.optionalArg as APIResponse.City).name
                secondHeaderWrapper.visibility = View.VISIBLE
            }

            SearchInfoTag.BY_GENRE -> {
                mainHeader.text = itemView.context.getString(R.string.genre_title)
                secondHeader.text = (searchInfoState.optionalArg as APIResponse.Genre).name
                secondHeaderWrapper.visibility = View.VISIBLE
            }

            SearchInfoTag.BY_WORLD_NEWS -> {
                mainHeader.text = itemView.context.getString(R.string.world_news_title)
                secondHeaderWrapper.visibility = View.GONE
            }

            SearchInfoTag.CUSTOM_TEXT -> {
                // For custom text, the format string gets the journal count and the search text;
                // size 12 with optionalArg "mars" fills its two arguments with "12" and "mars".
                mainHeader.text = itemView.context.getString(
                    R.string.search_results_text, size.toString(),
                    searchInfoState.optionalArg
                )
                secondHeaderWrapper.visibility = View.GONE
            }
            SearchInfoTag.BY_TECH_BLOGS -> {
                mainHeader.text = itemView.context.getString(R.string.tech_blogs_title)
                secondHeaderWrapper.visibility = View.GONE
            }

            else -> {
                mainHeader.text = itemView.context.getString(R.string.most_populars_title)
                secondHeaderWrapper.visibility = View.GONE
            }
        }

        // A listener of any other type, or null, leaves whatever listener the button already had.
        if(itemClickListener is View.OnClickListener) {
            getBackBtn.setOnClickListener(itemClickListener)
        }

        // Outside searches the button stays hidden even when a listener was attached.
        getBackBtn.visibility = if(isSearch) View.VISIBLE else View.GONE
    }
}
