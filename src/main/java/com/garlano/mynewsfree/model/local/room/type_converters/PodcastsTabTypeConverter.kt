/*
 * Maps the PodcastTabType enum to and from its integer code so Room can store the tab type as an
 * int column.
 */
package com.garlano.mynewsfree.model.local.room.type_converters

import androidx.room.TypeConverter

import kotlin.jvm.JvmStatic

class PodcastsTabTypeConverter {

    enum class PodcastTabType(val code: Int) {
        EMPTY(0),
        PODCAST(1),
        EPISODE(2),
        PODCAST_FAVORITE(3),
        EPISODE_RECENT(4);

        companion object {
            /**
             * The lookup map is keyed by each constant's code, so fromInt returns null for an
             * unknown code: 2 gives EPISODE, and 7 gives null.
             */
            private val map = values().associateBy(PodcastTabType::code)
            fun fromInt(type: Int) = map[type]
        }
    }

    companion object {
        @TypeConverter
        @JvmStatic
        fun intToPodcastTabType(code: Int) = PodcastTabType.fromInt(code)

        @TypeConverter
        @JvmStatic
        fun PodcastTabTypeToInt(type: PodcastTabType) = type.code
    }
}
