/*
 * Join table placing podcast episodes into tabs, with an order value per row. The key is tab key,
 * podcast id and episode id together, so an episode appears at most once per tab and podcast.
 * Nothing here checks that podcast_id matches the episode's own podcast in PodcastEpisode.
 */
package com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.episodes

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.PodcastsTab
import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.podcasts.Podcast

/**
 * When foreign keys are enforced, each key column must match an existing tab, podcast and episode,
 * so insert parents first and delete join rows before their parents.
 */
@Entity(
        tableName = "PodcastsTabPodcastEpisodeJoin",
        primaryKeys = ["tab_key_home_tab_podcasts_episode_join", "id_podcast_home_tab_podcasts_episode_join", "id_podcast_episode_home_tab_podcasts_episode_join"],
        foreignKeys = [ForeignKey(onDelete = ForeignKey.NO_ACTION,
                onUpdate = ForeignKey.NO_ACTION,
                entity = PodcastsTab::class,
                parentColumns = ["key_home_tab"],
                childColumns = ["tab_key_home_tab_podcasts_episode_join"]),
            ForeignKey(onDelete = ForeignKey.NO_ACTION,
                onUpdate = ForeignKey.NO_ACTION,
                entity = Podcast::class,
                parentColumns = ["id_podcast"],
                childColumns = ["id_podcast_home_tab_podcasts_episode_join"]),
            ForeignKey(onDelete = ForeignKey.NO_ACTION,
                onUpdate = ForeignKey.NO_ACTION,
                entity = PodcastEpisode::class,
                parentColumns = ["id_episode_podcast_episode"],
                childColumns = ["id_podcast_episode_home_tab_podcasts_episode_join"])]
)
/**
 * mNOrd is outside the key, so two rows in one tab may hold the same value.
 */
data class PodcastsTabPodcastEpisodeJoin (
        @ColumnInfo(name = "tab_key_home_tab_podcasts_episode_join") var tab_key: String,
        @ColumnInfo(name = "id_podcast_home_tab_podcasts_episode_join") var podcast_id: Long,
        @ColumnInfo(name = "id_podcast_episode_home_tab_podcasts_episode_join") val episode_id: Long,
        @ColumnInfo(name = "n_ord_home_tab_podcasts_episode_join") var mNOrd: Int
)
