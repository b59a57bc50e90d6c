/*
 * Mirrors the server's country list in the Country table and reads it back, once or as LiveData.
 */
package com.garlano.mynewsfree.model.local.room.dao.location

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.garlano.mynewsfree.model.local.room.dao.base.BaseDao
import com.garlano.mynewsfree.model.local.room.entities.Country

@Dao
abstract class CountryDao : BaseDao<Country>() {

    /**
     * The upsert and the delete share one transaction.
     */
    @Transaction
    open fun syncCountries(entities: List<Country>) {
        val ids = entities.map { it.id }
        upsert(entities)
        // Any row whose id is not in the list is removed, so an empty list empties the table.
        deleteExceeding(ids)
    }

    @Query("SELECT * FROM Country")
    abstract fun getAllCountriesLive(): LiveData<List<Country>>

    @Query("SELECT * FROM Country")
    abstract fun getAllCountries(): List<Country>

    @Query("DELETE FROM Country WHERE id NOT IN (:entities)")
    abstract fun deleteExceeding(entities: List<Long>)

    /**
     * This deletes every country without touching City rows.
     */
    @Query("DELETE FROM Country")
    abstract fun removeAll()
}
