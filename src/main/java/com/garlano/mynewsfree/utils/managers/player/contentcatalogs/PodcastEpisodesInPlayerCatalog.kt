/*
 * Builds and queries the in-player queue for a single podcast, turning API episodes into
 * MediaMetadataCompat entries and browsable MediaItems. Loading goes reset, then addEpisode calls,
 * then close, and setPlayerPodcastEpisodes does all three in one step; addEpisode does nothing
 * outside that window. Each entry is kept twice: once in a TreeMap keyed by episode id string for
 * lookups, and once in an insertion-ordered MediaItem list for the browser, and both are filled
 * and cleared together. Each entry also stores a seek position that updateSeekBarPositionEpisode
 * changes.
 */
package com.garlano.mynewsfree.utils.managers.player.contentcatalogs

import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaMetadataCompat

import com.garlano.mynewsfree.model.remote.response.APIResponse

import java.util.TreeMap

class PodcastEpisodesInPlayerCatalog {

    companion object {
        @JvmField
        val TAG = PodcastEpisodesInPlayerCatalog::class.simpleName
    }

    /**
     * -1 means no podcast is set; the first episode added after reset fixes the value.
     */
    private var podcastId: Long = -1
    // Media episodes
    private val mediaEpisodes : TreeMap<String, MediaData> = TreeMap()
    private val mediaItems : ArrayList<MediaItem> = arrayListOf()
    private var canAdd = false

    // Reset the catalog with a new podcast episodes list in player (the metadata list in the EXOPLAYER queue)
    // return the podcast id of the catalog
    fun setPlayerPodcastEpisodes(podcastEpisodes: List<APIResponse.PodcastEpisode>, podcast: APIResponse.PodcastDetail) : Long {
        reset()
        // withIndex counts every list element, so an episode dropped for belonging to another
        // podcast leaves a gap in the stored indexes.
        for( (index, episode) in podcastEpisodes!!.withIndex()) {
            addEpisode(episode, podcast, index)
        }
        close()
        // Returns -1 when the list is empty.
        return podcastId
    }

    fun getPodcastId(): Long {
        return this.podcastId
    }

    fun getPlayerPodcastEpisodeDataListItem(mediaId: String?): APIResponse.PodcastEpisode ? {
        val item : MediaData? = mediaId?.let { mediaEpisodes[it] }
        return if(item != null) item.playerItem else null
    }

    fun getPlayerPodcastEpisodeData(mediaId: String): MediaData ? {
        val item : MediaData? = mediaEpisodes[mediaId]
        return if(item != null) item else null
    }

    fun getEpisodeIndex(mediaId: String): Int {
        val item : MediaData? = mediaEpisodes[mediaId]
        // -1 marks an id that is not in the catalog.
        return if(item != null) item.index else -1
    }

    /**
     * Returns the internal list itself, so the next reset also empties what the caller holds.
     */
    fun getMediaItems(): MutableList<MediaItem> {
        return mediaItems
    }

    /**
     * Linear scan of mediaItems that returns the first match.
     */
    fun getMediaItem(episodeId: String): MediaItem? {
        for(item in mediaItems)
            if(item.mediaId == episodeId)
                return item
        return null
    }

    /**
     * Linear scan over the map values comparing the numeric episode id, unlike the string-keyed
     * lookups above.
     */
    fun getEpisodeInCatalogById(episodeId: Long): APIResponse.PodcastEpisode? {

        val list = mediaEpisodes.iterator()

        while (list.hasNext()) {
            var mediaEpisodeData: Map.Entry<String, MediaData> = list.next()
            if(mediaEpisodeData.value.playerItem.episodeId ==  episodeId) {
                return mediaEpisodeData.value.playerItem
            }
        }

        return null
    }

    private fun createMediaMetadataCompat(
            episode_id: String,
            podcast_id: Long,
            podcast_name: String,
            episode_name: String,
            artist: String,
            mediaURL: String,
            imageSmallURL: String,
            imageLargeURL: String,
            position_in_player: Long): MediaMetadataCompat? {
        // The podcast id goes in the disc number key and the queue position in the track number
        // key.
        return MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, episode_id)
                .putLong(MediaMetadataCompat.METADATA_KEY_DISC_NUMBER, podcast_id)
                .putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, position_in_player)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, episode_name)
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, mediaURL)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, podcast_name)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, imageSmallURL)
                .putString(MediaMetadataCompat.METADATA_KEY_ART_URI, imageLargeURL)
                .build()
    }

    fun reset() {
        canAdd = true
        podcastId = -1
        mediaEpisodes.clear()
        mediaItems.clear()
    }

    fun addEpisode(episode: APIResponse.PodcastEpisode, podcast: APIResponse.PodcastDetail, index: Int) {
        if(canAdd) {

            // Only the first episode added after reset sets the catalog's podcast.
            if(podcastId < 0) {
                podcastId = episode.podcastId
            }

            val episodeId = episode.episodeId.toString()
            val metadata = createMediaMetadataCompat(episodeId, episode.podcastId, episode.title, episode.title, podcast.artistName, episode.mediaUrl, podcast.imageUrlSmall, podcast.imageUrlLarge, index.toLong())

            // Episodes of any other podcast are dropped; every kept entry starts at position 0.
            if(metadata != null && podcastId == episode.podcastId) {
                mediaEpisodes[episodeId] = MediaData(episode,  metadata , index, 0)
                mediaItems.add(MediaItem(metadata.description, MediaItem.FLAG_PLAYABLE))
            }
        }
    }

    fun close() {
        canAdd = false
    }

    fun updateSeekBarPositionEpisode(episode_id: String, seek_position_sec: Long) {
        // Ids not in the catalog are ignored.
        if(mediaEpisodes[episode_id] != null) {
            mediaEpisodes[episode_id]!!.current_position = seek_position_sec
        }
    }

}
