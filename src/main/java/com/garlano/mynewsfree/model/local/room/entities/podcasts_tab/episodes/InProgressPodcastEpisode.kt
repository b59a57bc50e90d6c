package com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.episodes

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Podcast episode in progress (Podcast episodes you have started playing)
 */

@Entity(
        tableName = "InProgressPodcastEpisode",
        indices = [Index(unique = true, value = ["episode_id"])]
)
/**
 * episode_id is supplied rather than generated, so there is one progress row per episode.
 * Inserting the same episode again collides.
 */
data class InProgressPodcastEpisode (
        @PrimaryKey(autoGenerate = false) @ColumnInfo(name = "episode_id") var episode_id: Long,    // PodcastEpisode (relation)
        @ColumnInfo(name = "watch_percentage") var watch_percentage: Float = 0f
)
