/*
 * Shows podcast episodes as grid cells: onCreateViewHolder inflates one cell layout per holder,
 * and the holder's onBind fills the title, loads the large podcast image through Picasso and sets
 * up the play icon. onBind also routes a tap on the cell to the listener, but only when that
 * listener is an EpisodeSelectionInterface. setItems hands updateList both the new list and a copy
 * of it, plus a rule for deciding when two episodes are the same item.
 */
package com.garlano.mynewsfree.view.adapters.podcasts

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.model.pojos.podcasts.MinifiedEpisode
import com.garlano.mynewsfree.view.adapters.base.BaseRecyclerViewAdapter
import com.garlano.mynewsfree.view.adapters.base.BaseViewHolder
import com.garlano.mynewsfree.view.components.SquareImageView
import com.garlano.mynewsfree.view.interfaces.EpisodeSelectionInterface
import com.squareup.picasso.Picasso

import java.lang.ref.WeakReference

class GridViewEpisodeAdapter(list: ArrayList<MinifiedEpisode>, val context: WeakReference<Context>) : BaseRecyclerViewAdapter<MinifiedEpisode, GridViewEpisodeAdapter.GridLayoutEpisodeListViewHolder>(list) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridLayoutEpisodeListViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.fragment_podcasts_tab_grid_episode_item, parent, false)
        return GridLayoutEpisodeListViewHolder(itemView)
    }

    override fun getItemCount() = this.list.size

    inner class GridLayoutEpisodeListViewHolder(itemView: View) : BaseViewHolder<MinifiedEpisode>(itemView) {

        /**
         * The !! makes holder creation throw if the inflated layout lacks any of these ids.
         */
        private val image: SquareImageView = itemView.findViewById<SquareImageView>(R.id.ib_episode_grid_item_home_fragment_tab)!!
        private val playButton: ImageButton = itemView.findViewById<ImageButton>(R.id.ib_play_episode_home_fragment_tab)!!
        private val title: TextView = itemView.findViewById<TextView>(R.id.tv_episode_title_grid_item_home_tab_fragment)!!

        override fun onBind(item: MinifiedEpisode, listener: Any?) {
            title.text = item.title_episode
            // fit() waits until the view has been measured and then scales to its size, and
            // centerCrop() fills the square without distortion.
            Picasso.get().load(item.image_url_large_podcast).placeholder(R.drawable.ic_podcasts_placeholder).fit().centerCrop().into(image)

            // On API levels below N (24) the play button keeps whatever drawable the layout gives
            // it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                playButton.setImageDrawable(AppCompatResources.getDrawable(itemView.context, R.drawable.ic_play_episode_streaming))
            }
            // The listener is set again on every bind, so a recycled cell reports its current
            // episode; a listener of any other type makes the tap do nothing.
            itemView.setOnClickListener {
                (listener as? EpisodeSelectionInterface)?.episodeSelected(item.id_podcast, item.id_episode)
            }
        }

    }

    fun setItems(newEpisodes: ArrayList<MinifiedEpisode>) {
        // Both ids must match, so an episode id that appears under two different podcasts counts
        // as two distinct items.
        this.updateList(newEpisodes, newEpisodes.arrayListDup()){oldItem, newItem -> oldItem.id_episode == newItem.id_episode && oldItem.id_podcast == newItem.id_podcast}
    }

    /**
     * Builds a new list of each element's copy(), so later adds or removes on the caller's list do
     * not change the duplicate.
     */
    private fun ArrayList<MinifiedEpisode>.arrayListDup() = ArrayList(map { it.copy() })

}
