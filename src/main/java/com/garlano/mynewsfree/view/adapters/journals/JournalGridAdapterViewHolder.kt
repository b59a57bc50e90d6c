/*
 * Binds one journal card: onBind writes the title, stores the journal for the click handlers and
 * loads the image. Clicks on the card go to callback, and clicks on the favourite icon go to
 * otherCallBack. Both use the journal from the latest onBind, so a click before the first onBind
 * reaches the uninitialized lateinit field.
 */
package com.garlano.mynewsfree.view.adapters.journals

import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.model.remote.response.APIResponse
import com.garlano.mynewsfree.utils.BlankFilterTransform
import com.garlano.mynewsfree.view.adapters.base.BaseViewHolder
import com.garlano.mynewsfree.view.components.SquareImageView
import com.squareup.picasso.Picasso

class JournalGridAdapterViewHolder(itemView: View
                                   , private val callback: (journal: APIResponse.Journal) -> Unit
                                   , private val otherCallBack: (journal: APIResponse.Journal) -> Unit
                                   , private val includeFlag: Boolean = true) : BaseViewHolder<APIResponse.Journal>(itemView) {
    private lateinit var journal: APIResponse.Journal
    val title: TextView = itemView.findViewById<View>(R.id.title) as TextView
    val image: ImageView = itemView.findViewById<View>(R.id.image) as SquareImageView
    private val favouriteIcon: ImageView = itemView.findViewById<View>(R.id.favourite) as ImageView
    val resources: Resources = itemView.getResources()

    init {
        this.itemView.setOnClickListener { view -> this.callback(this.journal); }
        this.favouriteIcon.setOnClickListener { view ->
            this.otherCallBack(this.journal);

        }
    }

    private fun setJournal(journal: APIResponse.Journal) {
        this.journal = journal
        this.setFlagVisibility(journal.isFavourite)
    }

    private fun setFlagVisibility(value: Boolean) {
        // The icon shows only when the journal is a favourite and includeFlag is true. GONE,
        // unlike INVISIBLE, also frees the icon's space in the layout.
        this.favouriteIcon.visibility = if (value && this.includeFlag) View.VISIBLE else View.GONE
    }

    /**
     * The same placeholder is shown while loading and on failure. fit() scales the image to the
     * ImageView's measured size, and into() replaces any earlier request for this recycled
     * ImageView. The string built from id and title is passed to BlankFilterTransform.
     */
    private fun updateWithUrl(item: APIResponse.Journal) {
        Picasso.get()
                .load(item.imageURL)
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder)
                .transform(BlankFilterTransform(resources, "${item.id}${item.title}"))
                .fit()
                .centerCrop(0)
                .into(this.image)
    }

    override fun onBind(item: APIResponse.Journal, listener: Any?) {
        title.text = item.title;
        image.contentDescription = item.title;

        // Runs on every bind so a recycled holder does not keep the previous journal for clicks
        // and flag visibility.
        setJournal(item)
        updateWithUrl(item);
    }
}
