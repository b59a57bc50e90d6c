/*
 * Builds a SearchInfoState for each SearchInfoTag. byCity, byGenre and customSearchText store
 * their argument as optionalArg, while the other four leave it null. Because optionalArg is typed
 * Any?, callers must check the tag and cast it back to the matching type before using it.
 */
package com.garlano.mynewsfree.model.pojos

import com.garlano.mynewsfree.model.remote.response.APIResponse

object SearchInfoStateFactory {

    fun byMostPopular() = SearchInfoState(
            SearchInfoTag.BY_MOST_POPULAR
    )

    fun byCity(city : APIResponse.City) = SearchInfoState(
            SearchInfoTag.BY_CITY,
            city
    )

    fun byGenre(genre : APIResponse.Genre) = SearchInfoState(
            SearchInfoTag.BY_GENRE,
            genre
    )

    fun byWorldNews() = SearchInfoState(
            SearchInfoTag.BY_WORLD_NEWS
    )

    fun byTechBlogs() = SearchInfoState(
            SearchInfoTag.BY_TECH_BLOGS
    )

    fun customSearchText(searchText : String) = SearchInfoState(
            SearchInfoTag.CUSTOM_TEXT,
            searchText
    )

    fun nonSetSearchState() = SearchInfoState(
            SearchInfoTag.NONE
    )

}
