/*
 * Keeps favorite changes as Room rows, each with an action string, podcast id, timestamp and
 * ordering number.
 */
package com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.podcasts

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "PodcastFavoriteOfflineAction",
    indices = [Index(value = ["id"], unique = true)]
)
/**
 * The id is declared outside the constructor and starts at 0, which Room treats as unset and
 * replaces with a generated value on insert, so one podcast can have several rows.
 */
data class PodcastFavoriteOfflineAction(

        @ColumnInfo(name = "action_favorite_off_offline_action")
        val mAction: String,

        @ColumnInfo(name = "id_podcast_favorite_off_offline_action")
        var mPodcastId: Long,

        @ColumnInfo(name = "timestamp_favorite_off_offline_action")
        var mTimestamp: Long,

        @ColumnInfo(name = "n_ord_favorite_off_offline_action")
        var mNOrd: Long) {

    // Primary Key
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
