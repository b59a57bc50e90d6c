/*
 * Turns a list of podcast episodes into rows for a podcast detail screen, each showing the title,
 * formatted publish date, an optional duration and a play icon. setEpisodes gives the base adapter
 * both the incoming list and a copy of it, with a rule that matches episodes by episodeId. The
 * view holder fills its views in onBind and turns a row tap into an episodeSelected call, but only
 * when the listener implements EpisodeSelectionInterface.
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
import com.garlano.mynewsfree.model.remote.response.APIResponse
import com.garlano.mynewsfree.model.remote.response.APIResponse.PodcastEpisode
import com.garlano.mynewsfree.utils.Util
import com.garlano.mynewsfree.view.adapters.base.BaseRecyclerViewAdapter
import com.garlano.mynewsfree.view.adapters.base.BaseViewHolder
import com.garlano.mynewsfree.view.interfaces.EpisodeSelectionInterface

class PodcastDetailEpisodesRecyclerViewAdapter(podcastEpisodes: ArrayList<PodcastEpisode>)
: BaseRecyclerViewAdapter<APIResponse.PodcastEpisode, PodcastDetailEpisodesRecyclerViewAdapter.PodcastDetailEpisodeViewHolder>(podcastEpisodes) {

    /**
     * Stays null until setApp is called.
     */
    private var app: Application? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodcastDetailEpisodeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.activity_podcast_detail_episode_item, parent, false)
        return PodcastDetailEpisodeViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setEpisodes(newPodcastEpisodes: ArrayList<PodcastEpisode>) {
        val dup = arrayListDup(newPodcastEpisodes)
        // The lambda counts two episodes as the same item whenever their episodeId matches.
        updateList(newPodcastEpisodes, dup, { o, n -> o.episodeId == n.episodeId })
    }

    fun setApp(app: Application) {
        this.app = app
    }

    /**
     * Builds a new list that holds each element's copy(), so the result shares neither the list
     * object nor the element instances with the input.
     */
    private fun arrayListDup(arr: ArrayList<PodcastEpisode>): ArrayList<PodcastEpisode> {
        var result = ArrayList<PodcastEpisode>()
        for (item in arr) {
            result.add(item.copy())
        }

        return result
    }

    inner class PodcastDetailEpisodeViewHolder(itemView: View) : BaseViewHolder<PodcastEpisode>(itemView) {

        /**
         * Views are looked up once when the holder is created; the !! throws if the inflated
         * layout lacks any of these ids.
         */
        private val name : TextView = itemView.findViewById<TextView>(R.id.tv_episode_name_activity_podcast_detail_episode_item)!!
        private val date: TextView = itemView.findViewById<TextView>(R.id.tv_date_episode_activity_podcast_detail_episode_item)!!
        private val duration: TextView = itemView.findViewById<TextView>(R.id.tv_duration_episode_activity_podcast_detail_episode_item)!!
        private val durationImageView: ImageView = itemView.findViewById<ImageView>(R.id.iv_icon_duration_episode_activity_podcast_detail_episode_item)!!
        private val playButton: ImageButton = itemView.findViewById<ImageButton>(R.id.iv_episode_play_button_activity_podcast_detail_episode_item)!!

        override fun onBind(item: PodcastEpisode, listener: Any?) {
            name.text = item.title
            date.text = Util.getFormattedPublishDate(item.publishDate)
            // A duration of zero or less hides both the text and its icon. Holders are recycled,
            // so the else branch must hide them again, or a row reused from an episode with a
            // duration would keep showing it.
            if(item.duration > 0) {
                duration.text = Util.convertSecToHourMinSec(item.duration)
                duration.visibility = View.VISIBLE
                durationImageView.visibility = View.VISIBLE
            }else {
                duration.visibility = View.GONE
                durationImageView.visibility = View.GONE
            }
            // The play icon is set again on every bind, so a recycled row always starts from the
            // same drawable.
            playButton.setImageResource(R.drawable.ic_detail_play)

            // The click listener is replaced on each bind, so a tap reports the ids of the item
            // currently bound. A listener that is not an EpisodeSelectionInterface makes the tap
            // do nothing.
            itemView.setOnClickListener {
                (listener as? EpisodeSelectionInterface)?.episodeSelected(item.podcastId, item.episodeId)
            }
        }
    }
}
