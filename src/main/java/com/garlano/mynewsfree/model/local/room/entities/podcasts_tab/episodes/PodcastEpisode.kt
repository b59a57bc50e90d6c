/*
 * Room table of podcast episodes, each row tied to one Podcast through id_podcast_podcast_episode,
 * a foreign key to id_podcast. With NO_ACTION on delete and update, SQLite rejects removing or
 * re-keying a podcast that still has episodes, when foreign keys are enforced. Download and
 * in-progress rows hold an episode id only as a plain column, with no foreign key.
 */
package com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.episodes

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.podcasts.Podcast

/**
 * Podcast episode
 */

@Entity(
        tableName = "PodcastEpisode",
        foreignKeys = [ForeignKey(onDelete = ForeignKey.NO_ACTION,
                onUpdate = ForeignKey.NO_ACTION,
                entity = Podcast::class,
                parentColumns = ["id_podcast"],
                childColumns = ["id_podcast_podcast_episode"])],
        indices = [Index(unique = true, value = ["id_episode_podcast_episode", "id_podcast_podcast_episode"])]
)
/**
 * The episode id alone is the primary key, so each id fills one row whatever its podcast.
 */
data class PodcastEpisode (
        @PrimaryKey @ColumnInfo(name = "id_episode_podcast_episode") var episode_id: Long,
        @ColumnInfo(name = "id_podcast_podcast_episode") var podcast_id: Long,                      // Podcast (relation)
        @ColumnInfo(name = "title_podcast_episode") var title: String,
        @ColumnInfo(name = "media_url_podcast_episode") var media_url: String,
        @ColumnInfo(name = "duration_podcast_episode") var duration: Int,
        @ColumnInfo(name = "publish_date_podcast_episode") var publish_date: String,
        @ColumnInfo(name = "parsed_date_timestamp_podcast_episode") var parsed_date: Long,          // Timestamp
        @ColumnInfo(name = "is_explicit_timestamp_podcast_episode") var is_explicit: Boolean
)
