/*
 * Builds the episode rows shown in the player, each with the episode title, publish date, a shared
 * cover bitmap and a MediaSeekBar with elapsed and remaining time labels. Callers append episodes
 * with addPlayerEpisode and then call enableListAndNotify, which tells a
 * PlayerEpisodeSelectionInterface listener whether the list has items and redraws the rows. The
 * cover is loaded once into currentBitmap by setCurrentImageUrl or setPlaceholderImage, and every
 * bound row reuses it. Playback position comes in through updateMaxPlayerEpisodeSeekBar, which
 * sets the bar and rewrites both time labels.
 */
package com.garlano.mynewsfree.view.adapters.podcasts

import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.garlano.mynewsfree.MyNewsApp
import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.model.remote.response.APIResponse.PodcastEpisode
import com.garlano.mynewsfree.utils.Util
import com.garlano.mynewsfree.view.adapters.base.BaseRecyclerViewAdapter
import com.garlano.mynewsfree.view.adapters.base.BaseViewHolder
import com.garlano.mynewsfree.view.components.seek_bar.MediaSeekBar
import com.garlano.mynewsfree.view.interfaces.EpisodeSelectionInterface
import com.garlano.mynewsfree.view.interfaces.PlayerEpisodeSelectionInterface
import com.squareup.picasso.Picasso

import java.io.IOException

class PodcastEpisodesInPlayerAdapter(list: ArrayList<PodcastEpisode>) :
        BaseRecyclerViewAdapter<PodcastEpisode, PodcastEpisodesInPlayerAdapter.EpisodeViewHolder>(list) {

    /**
     * An empty string means no cover URL has been set yet. onBind checks this before using
     * currentBitmap.
     */
    private var currentImageUrl = ""
    private lateinit var currentBitmap: Bitmap

    /**
     * A null episode is ignored. Nothing is redrawn here; enableListAndNotify has to follow.
     */
    fun addPlayerEpisode(episode: PodcastEpisode?) {
        if(episode != null) {
            list.add(episode)
        }
    }

    fun enableListAndNotify() {
        (listener as? PlayerEpisodeSelectionInterface)?.enablePlayerList(!list.isEmpty())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.activity_main_player_max_dsv_episode_item, parent, false)
        val holder = EpisodeViewHolder(view)
        // The seek bar gets the listener that is set when the holder is created. Holders that
        // already exist are not updated if the listener changes later.
        holder.seekBar.setAdapterListener(listener as? PlayerEpisodeSelectionInterface)
        return holder
    }

    inner class EpisodeViewHolder(itemView: View) : BaseViewHolder<PodcastEpisode>(itemView) {

        val image: AppCompatImageView = itemView.findViewById(R.id.iv_podcast_image_activity_main_player_max_dsv_episode_item)!!
        private val date: TextView = itemView.findViewById(R.id.tv_date_activity_main_player_max_dsv_episode_item)!!
        val name: TextView = itemView.findViewById(R.id.tv_episode_name_activity_main_player_max_dsv_episode_item)!!
        val minSeekBarTv: TextView = itemView.findViewById(R.id.tv_current_time_seekbar_activity_main_player_max_dsv_episode_item)!!
        val seekBar: MediaSeekBar = itemView.findViewById(R.id.sb_episode_activity_main_player_max_dsv_episode_item)!!
        val maxSeekBarTv: TextView = itemView.findViewById(R.id.tv_end_time_seekbar_activity_main_player_max_dsv_episode_item)!!
        /**
         * The ids are kept on the holder so the click handler and outside callers can tell which
         * episode it shows.
         */
        var episodeId =  0L
        var podcastId = 0L

        override fun onBind(item: PodcastEpisode, listener: Any?) {
            name.text = item.title
            Util.convertStringDateToTimestamp(item.publishDate)?.also {
                date.text = Util.convertUnixTimeStampToAndroidLongData(MyNewsApp.sInstance.applicationContext, it)
            }

            episodeId = item.episodeId
            podcastId = item.podcastId

            seekBar.episodeId = item.episodeId

            // The bitmap is applied only when a URL was set and the lateinit bitmap exists.
            // Otherwise the image view keeps whatever a recycled row last showed.
            if(currentImageUrl != "") {
                if(::currentBitmap.isInitialized) image.setImageBitmap(currentBitmap)
            }
            // clipToOutline exists only from API 21 (Lollipop) on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                image.clipToOutline = true
            }
            // Each bind resets the bar and labels to zero. Real positions arrive later through
            // updateMaxPlayerEpisodeSeekBar.
            updateEpisodeSeekBar(this,0, 0, 0)
            updateEpisodeSeekBarText(this,0, 0)

            itemView.setOnClickListener {
                (listener as? EpisodeSelectionInterface)?.episodeSelected(podcastId, episodeId)
            }
        }
    }

    fun updateMaxPlayerEpisodeSeekBar(holder: EpisodeViewHolder?, pogressInSec: Int, bufferedProgressInSec: Int, maxInSec: Int) {
        updateEpisodeSeekBar(holder, pogressInSec, bufferedProgressInSec, maxInSec)
        updateEpisodeSeekBarText(holder, pogressInSec, maxInSec)
    }

    /**
     * A null holder changes nothing, and the method returns null.
     */
    fun updateEpisodeSeekBar(holder: EpisodeViewHolder?, pogressInSec: Int, bufferedProgressInSec: Int, maxInSec: Int): EpisodeViewHolder? {
        holder?.seekBar?.let {
            it.setMax(maxInSec)
            it.setProgress(pogressInSec)
            it.setSecondaryProgress(bufferedProgressInSec)
        }
        return holder
    }

    fun updateEpisodeSeekBarText(holder: EpisodeViewHolder?, pogressInSec: Int, maxInSec: Int): EpisodeViewHolder? {
        holder?.let {
            holder.minSeekBarTv.text = Util.convertSecToHourMinSec(pogressInSec)
            // The right label shows the time left, max minus progress. For example, max 300 and
            // progress 90 format 210 seconds into the string resource.
            holder.maxSeekBarTv.text = holder.itemView.context.getString(R.string.max_time_string_main_activity_player_min, Util.convertSecToHourMinSec(maxInSec - pogressInSec))
        }
        return holder
    }

    /**
     * Picasso's get() loads synchronously and blocks the calling thread. On any Throwable the
     * placeholder drawable is loaded instead. The URL is stored before the load, so onBind still
     * applies the placeholder after a failed load.
     */
    @Throws(IOException::class)
    fun setCurrentImageUrl(url: String) {
        try {
            currentImageUrl = url
            currentBitmap = Picasso.get().load(url).get()
        } catch (e: Throwable) {
            currentBitmap = Picasso.get().load(R.drawable.ic_podcasts_placeholder).get()
            Log.e("IMAGE", "IMAGE CRASH")
        }
    }

    /**
     * currentImageUrl is left as it is. If it is still empty, onBind will not apply this
     * placeholder.
     */
    fun setPlaceholderImage() {
        currentBitmap = Picasso.get().load(R.drawable.ic_podcasts_placeholder).get()
    }

    /**
     * Returns a new list holding each episode's copy(), so the result shares neither the list nor
     * the elements with the input.
     */
    private fun arrayListDup(arr: ArrayList<PodcastEpisode>): ArrayList<PodcastEpisode> {
        var result = ArrayList<PodcastEpisode>()
        for (item in arr) {
            result.add(item.copy())
        }

        return result
    }
}
