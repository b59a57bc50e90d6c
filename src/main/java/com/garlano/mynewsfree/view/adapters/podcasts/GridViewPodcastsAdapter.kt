/*
 * Shows podcasts as grid cells, with a favourite marker driven by FavoritePodcastsManager. setApp
 * must be called before binding for favourites to resolve, and until then every podcast is shown
 * as not subscribed. Each bind writes the looked-up state back into the item's isSubscribed, so
 * the list objects carry whatever was last bound. Cell taps report the whole item, while taps on
 * the marker report only the podcast id.
 */
package com.garlano.mynewsfree.view.adapters.podcasts

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.model.pojos.podcasts.MinifiedPodcast
import com.garlano.mynewsfree.utils.managers.FavoritePodcastsManager
import com.garlano.mynewsfree.view.adapters.base.BaseRecyclerViewAdapter
import com.garlano.mynewsfree.view.adapters.base.BaseViewHolder
import com.garlano.mynewsfree.view.components.SquareImageView
import com.garlano.mynewsfree.view.interfaces.PodcastSelectionInterface
import com.squareup.picasso.Picasso

class GridViewPodcastsAdapter(list: ArrayList<MinifiedPodcast>) : BaseRecyclerViewAdapter<MinifiedPodcast, GridViewPodcastsAdapter.GridLayoutPodcastdListViewHolder>(list) {

    /**
     * lateinit: reading it before setApp throws, which is why onBind checks isInitialized first.
     */
    private lateinit var app: Application

    fun setApp(app: Application) {
        this.app = app
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridLayoutPodcastdListViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.fragment_home_tab_grid_podcast_item, parent, false)
        return GridLayoutPodcastdListViewHolder(itemView)
    }

    override fun getItemCount() = this.list.size

    inner class GridLayoutPodcastdListViewHolder(itemView: View) : BaseViewHolder<MinifiedPodcast>(itemView) {

        private val title: TextView = itemView.findViewById<TextView>(R.id.title)!!
        /**
         * Looked up as SquareImageView but held as ImageView, because only ImageView behaviour is
         * needed here.
         */
        private val image: ImageView = itemView.findViewById<SquareImageView>(R.id.image)!!
        private val subscribeButton: ImageView = itemView.findViewById<ImageButton>(R.id.favourite)!!

        override fun onBind(item: MinifiedPodcast, listener: Any?) {
            title.text = item.name
            Picasso.get().load(item.image_url_large).placeholder(R.drawable.ic_podcasts_placeholder).fit().centerCrop().into(image)

            // Favourites can only be looked up once the application has been set
            item.isSubscribed = this@GridViewPodcastsAdapter::app.isInitialized && FavoritePodcastsManager.getInstance(app).isFavorite(item.id)
            // The item passed on a tap is the same object whose isSubscribed was just updated, so
            // the receiver sees the current favourite state.
            itemView.setOnClickListener {
                (listener as? PodcastSelectionInterface)?.podcastSelectedWithMinifiedVersion(item)
            }
            // GONE, rather than INVISIBLE, also frees the marker's space. For example, if setApp
            // was never called, isSubscribed is false and the marker disappears.
            if (item.isSubscribed == true) {
                subscribeButton.visibility = View.VISIBLE
            } else {
                subscribeButton.visibility = View.GONE
            }
            // The marker has its own click listener, so tapping it reports only the id through
            // podcastSubscribeButtonSelected and does not trigger the cell's selection callback.
            subscribeButton.setOnClickListener {
                (listener as? PodcastSelectionInterface)?.podcastSubscribeButtonSelected(item.id)
            }
        }

    }

    fun setItems(newPodcasts: ArrayList<MinifiedPodcast>) {
        // Podcasts count as the same item when their ids match, whatever their other fields.
        this.updateList(newPodcasts, newPodcasts.arrayListDup()){oldItem, newItem -> oldItem.id == newItem.id}
    }

    /**
     * Copies each element through copy(), which gives updateList a list separate from the one
     * passed in.
     */
    private fun ArrayList<MinifiedPodcast>.arrayListDup() = ArrayList(map { it.copy() })

}
