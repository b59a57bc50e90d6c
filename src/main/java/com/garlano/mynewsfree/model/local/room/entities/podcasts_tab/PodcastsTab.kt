/*
 * Room table of podcast tabs, each keyed by a string, with a name and a type stored through
 * PodcastsTabTypeConverter.
 */
package com.garlano.mynewsfree.model.local.room.entities.podcasts_tab

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import com.garlano.mynewsfree.model.local.room.type_converters.PodcastsTabTypeConverter

@Entity(
        tableName = "PodcastsTab",
        indices = [
            Index(unique = true, value = ["key_home_tab"])
        ]
)
/**
 * PodcastsTabPodcastEpisodeJoin rows reference this key through a foreign key.
 */
data class PodcastsTab (
        @ColumnInfo(name = "key_home_tab") @PrimaryKey var t_key: String,
        @ColumnInfo(name = "name_home_tab") var name: String,
        @ColumnInfo(name = "type_home_tab") var type: PodcastsTabTypeConverter.PodcastTabType
)
