package com.garlano.mynewsfree.model.local.room.dao.journal

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.garlano.mynewsfree.model.local.room.dao.base.BaseDao
import com.garlano.mynewsfree.model.local.room.entities.Journal
import com.garlano.mynewsfree.model.pojos.SearchInfoTag

/**
 * Journals are grouped by classification and, for some, by country, city or genre. A sync prunes
 * only the group being refreshed.
 */
@Dao
abstract class JournalDao : BaseDao<Journal>() {

    /******************************************
     ************ Home Queries ****************
     *****************************************/
    // Gets live journals
    @Query("SELECT * FROM Journal ORDER BY read_count DESC")
    abstract fun getLiveJournals(): LiveData<List<Journal>>

    // Gets journals
    @Query("SELECT * FROM Journal ORDER BY read_count DESC")
    abstract fun getJournals(): List<Journal>

    // Gets x most-popular journals from location
    @Query("SELECT * FROM Journal WHERE country_id = :selectedCountry and classification = 0 ORDER BY read_count DESC LIMIT :topListSize ")
    abstract fun getXMostPopularJournals(selectedCountry: Long, topListSize: Int): List<Journal>

    // Gets city journals for Explore view
    @Query("SELECT * FROM Journal WHERE country_id = :selectedCountry AND city_id = :cityId AND classification = :classification ORDER BY read_count DESC")
    abstract fun getCityJournals(selectedCountry:Long, cityId:Long, classification: SearchInfoTag = SearchInfoTag.BY_CITY):List<Journal>

    // Gets Genre News for Explore view
    @Query("SELECT * FROM Journal WHERE country_id = :selectedCountry AND genre_id = :genreId AND classification = :classification ORDER BY read_count DESC")
    abstract fun getJournalsByGenre(selectedCountry: Long, genreId: Long, classification: SearchInfoTag = SearchInfoTag.BY_GENRE): List<Journal>

    // Gets World News for Explore view
    @Query("SELECT * FROM Journal WHERE classification = :classification ORDER BY read_count DESC")
    abstract fun getWorldNews(classification: SearchInfoTag = SearchInfoTag.BY_WORLD_NEWS): List<Journal>

    // Gets Tech Blogs for Explore view
    @Query("SELECT * FROM Journal WHERE classification = :classification ORDER BY read_count DESC")
    abstract fun getTechBlogs(classification: SearchInfoTag = SearchInfoTag.BY_TECH_BLOGS): List<Journal>


    /******************************************
     ************** Queries ******************
     *****************************************/
    @Transaction
    open fun syncJournals(
            entities: List<Journal>,
            countryId: Long? = null, cityId: Long? = null, genreId: Long? = null,
            classification: SearchInfoTag = SearchInfoTag.BY_MOST_POPULAR
    ) {
        val entityIds = entities.map { it.id }
        // Picks the delete scope. World news and tech blogs are pruned by classification alone;
        // the other cases also filter on their ids.
        when (classification) {
            SearchInfoTag.BY_CITY -> {
                // BY_CITY needs both countryId and cityId. A null throws before anything is
                // deleted, and the transaction rolls back.
                deleteExceedingCityJournals(entityIds, countryId!!, cityId!!)
            }
            // BY_GENRE needs countryId and genreId. A null throws here.
            SearchInfoTag.BY_GENRE -> deleteExceedingGenres(entityIds, countryId!!, genreId!!)

            // BY_MOST_POPULAR is the default, so a call without a classification must still pass
            // countryId.
            SearchInfoTag.BY_MOST_POPULAR -> deleteExceedingMostPopulars(entityIds, countryId!!)

            else -> deleteExceeding(entityIds, classification)
        }
        // Runs after the delete. Only ids absent from entities were removed, so rows still listed
        // are updated, not re-added. An empty list leaves the whole group cleared.
        upsert(entities)
    }


    // Removes all journals not retrieved in latest update (not including most populars and city news, which need country deletion criteria)
    @Query("DELETE FROM Journal WHERE id NOT IN (:entities) AND classification = :classification")
    abstract fun deleteExceeding(entities: List<Long>, classification: SearchInfoTag)

    // Removes all most popular journals not retrieved in latest update with same country
    @Query("DELETE FROM Journal WHERE id NOT IN (:entities) AND classification = :classification AND country_id == :countryId")
    abstract fun deleteExceedingMostPopulars(entities: List<Long>, countryId: Long, classification: SearchInfoTag = SearchInfoTag.BY_MOST_POPULAR)

    // Removes all city news not retrieved in latest update with same country
    @Query("DELETE FROM Journal WHERE id NOT IN (:entities) AND classification = :classification AND country_id == :countryId AND city_id == :cityId")
    abstract fun deleteExceedingCityJournals(entities: List<Long>, countryId: Long, cityId: Long, classification: SearchInfoTag = SearchInfoTag.BY_CITY)

    // Removes all genre's news not retrieved in latest update with same country
    @Query("DELETE FROM Journal WHERE id NOT IN (:entities) AND classification = :classification AND country_id == :countryId AND genre_id == :genreId")
    abstract fun deleteExceedingGenres(entities: List<Long>, countryId: Long, genreId: Long, classification: SearchInfoTag = SearchInfoTag.BY_GENRE)

}
