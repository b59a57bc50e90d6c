/*
 * Converts between SearchInfoTag and its integer code so Room can store it as an int column.
 */
package com.garlano.mynewsfree.model.local.room.type_converters

import androidx.room.TypeConverter

import com.garlano.mynewsfree.model.pojos.SearchInfoTag

class SearchInfoTypeConverter {

    @TypeConverter
    fun toSearchInfo(searchInfoCode: Int): SearchInfoTag {
        // Six codes are matched explicitly, and any other stored value throws
        // IllegalArgumentException. A code that no branch lists would therefore fail on read, even
        // if toInteger had written it.
        return when (searchInfoCode) {
            SearchInfoTag.BY_MOST_POPULAR.code -> SearchInfoTag.BY_MOST_POPULAR
            SearchInfoTag.BY_CITY.code -> SearchInfoTag.BY_CITY
            SearchInfoTag.BY_GENRE.code -> SearchInfoTag.BY_GENRE
            SearchInfoTag.BY_WORLD_NEWS.code -> SearchInfoTag.BY_WORLD_NEWS
            SearchInfoTag.BY_TECH_BLOGS.code -> SearchInfoTag.BY_TECH_BLOGS
            SearchInfoTag.CUSTOM_TEXT.code -> SearchInfoTag.CUSTOM_TEXT
            else -> throw IllegalArgumentException("Could not recognize journal classifier")
        }
    }

    @TypeConverter
    fun toInteger(searchInfo: SearchInfoTag): Int? {
        return searchInfo.code
    }
}
