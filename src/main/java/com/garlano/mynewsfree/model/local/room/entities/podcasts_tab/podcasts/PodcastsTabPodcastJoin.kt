/*
 * Links podcasts tabs to the podcasts they list, one row per tab key and podcast id pair, with an
 * ordering number.
 */
package com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.podcasts

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.PodcastsTab

/**
 * The composite key stops a podcast from being listed twice in one tab, though it may appear in
 * many tabs; with NO_ACTION foreign keys, parent rows must exist before links are inserted, and
 * deleting a parent that still has links fails instead of cascading.
 */
@Entity(
    tableName = "PodcastsTabPodcastJoin",
    primaryKeys = ["tab_key_home_tab_podcasts_join", "id_podcast_home_tab_podcasts_join"],
    foreignKeys = [
        ForeignKey(
            entity = PodcastsTab::class,
            parentColumns = ["key_home_tab"],
            childColumns = ["tab_key_home_tab_podcasts_join"],
            onDelete = ForeignKey.NO_ACTION,
            onUpdate = ForeignKey.NO_ACTION
        ),
        ForeignKey(
            entity = Podcast::class,
            parentColumns = ["id_podcast"],
            childColumns = ["id_podcast_home_tab_podcasts_join"],
            onDelete = ForeignKey.NO_ACTION,
            onUpdate = ForeignKey.NO_ACTION
        )
    ]
)
data class PodcastsTabPodcastJoin(
        /**
         * Relation tables
         */
        @ColumnInfo(name = "tab_key_home_tab_podcasts_join")
        var tab_key: String,

        @ColumnInfo(name = "id_podcast_home_tab_podcasts_join")
        var podcast_id: Long,

        @ColumnInfo(name = "n_ord_home_tab_podcasts_join")
        var mNOrd: Int)
