/*
 * Stores favorite podcasts in Room as one row per podcast id, with a timestamp and an ordering
 * number.
 */
package com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.podcasts

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "PodcastFavorite",
    indices = [Index(value = ["id_podcast_podcast_favorite"], unique = true)]
)
/**
 * The podcast id is the primary key, so a podcast appears at most once here.
 */
data class PodcastFavorite(
    // Primary Key
    @PrimaryKey
    @ColumnInfo(name = "id_podcast_podcast_favorite")
    var mPodcastId: Long,

    @ColumnInfo(name = "timestamp_podcast_favorite")
    var mTimestamp: Long,

    @ColumnInfo(name = "n_ord_podcast_favorite")
    var mNOrd: Long)
