package com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.episodes

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Podcast episode downloads (Podcast episodes downloaded in progress)
 */

@Entity(
        tableName = "DownloadPodcastEpisode",
        indices = [Index(unique = true, value = ["episode_id_download_podcast_episode"])]
)
/**
 * The unique index on episode_id allows one download row per episode. Because episode_id is not a
 * foreign key, Room does not check it against PodcastEpisode.
 */
data class DownloadPodcastEpisode (
        @ColumnInfo(name = "episode_id_download_podcast_episode") var episode_id: Long,    // PodcastEpisode (relation)
        @ColumnInfo(name = "timestamp_added_podcast_episode_download") var timestamp: Long = 0
){
    // Auto generated
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id_download_podcast_episode") var id: Int = 0

    // Finish with success or not
    @ColumnInfo(name = "finish_podcast_episode_download") var finish_with_success: Boolean = false
}
