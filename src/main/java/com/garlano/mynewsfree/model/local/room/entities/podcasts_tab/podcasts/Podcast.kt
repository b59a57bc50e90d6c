/*
 * Defines the Room table Podcast: one row per podcast, keyed by its numeric id, with names, small
 * and large image URLs, an optional description, and subscriber and episode counts.
 */
package com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.podcasts

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "Podcast",
    indices = [Index(value = ["id_podcast"], unique = true)]
)
/**
 * Only description may be null, so every insert must supply both names and both image URLs as
 * strings.
 */
data class Podcast(
        // Primary Key
        @PrimaryKey
        @ColumnInfo(name = "id_podcast")
        var podcast_id: Long,

        @ColumnInfo(name = "name_podcast")
        var name: String,

        @ColumnInfo(name = "artist_name_podcast")
        var artist_name: String,

        @ColumnInfo(name = "image_url_small_podcast")
        var image_url_small: String,

        @ColumnInfo(name = "image_url_large_podcast")
        var image_url_large: String,

        @ColumnInfo(name = "description")
        var description: String?,

        @ColumnInfo(name = "n_subscribers_podcast")
        var n_subscribers: Int,

        @ColumnInfo(name = "n_episodes_podcast")
        var n_episodes: Int)
