/*
 * Keeps the City table in step with server data. syncCities replaces one country's cities with a
 * given list in a single transaction. The queries return every city or one country's cities,
 * either once or as LiveData that re-queries when the table changes.
 */
package com.garlano.mynewsfree.model.local.room.dao.location

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.garlano.mynewsfree.model.local.room.dao.base.BaseDao
import com.garlano.mynewsfree.model.local.room.entities.City

@Dao
abstract class CityDao : BaseDao<City>() {
    /**
     * Room runs this whole body in one transaction, so the upsert and the pruning commit together
     * or not at all.
     */
    @Transaction
    open fun syncCities(countryId: Long, entities: List<City>) {
        val ids = entities.map { it.id }
        upsert(entities)
        // Only rows of countryId are pruned, so an empty list deletes every city of that country.
        deleteExceeding(ids, countryId)
    }

    @Query("SELECT * FROM City")
    abstract fun getAllCitiesLive(): LiveData<List<City>>

    @Query("SELECT * FROM City")
    abstract  fun getAllCities(): List<City>

    /**
     * UNICODE is the locale-aware collation that Android's SQLite provides, so accented names sort
     * next to their plain letters.
     */
    @Query("SELECT * FROM City where country_id = :countryId ORDER BY name COLLATE UNICODE ASC")
    abstract  fun getAllCitiesLiveByCountry(countryId: Long): LiveData<List<City>>

    @Query("SELECT * FROM City WHERE country_id = :countryId ORDER BY name COLLATE UNICODE ASC")
    abstract  fun getAllCitiesByCountry(countryId: Long): List<City>

    @Query("DELETE FROM City WHERE country_id = :countryId AND  id NOT IN (:entities) ")
    abstract fun deleteExceeding(entities: List<Long>, countryId: Long)

    @Query("DELETE FROM City WHERE country_id = :countryId")
    abstract fun removeAllCitiesFromCountry(countryId: Long)
}
