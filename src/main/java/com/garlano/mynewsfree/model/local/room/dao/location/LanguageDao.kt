/*
 * Replaces the stored languages with a given list and reads them back.
 */
package com.garlano.mynewsfree.model.local.room.dao.location

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.garlano.mynewsfree.model.local.room.dao.base.BaseDao
import com.garlano.mynewsfree.model.local.room.entities.Language

@Dao
abstract class LanguageDao : BaseDao<Language>() {

    /**
     * Both steps run in one transaction.
     */
    @Transaction
    open fun syncLanguages(entities: List<Language>) {
        val ids = entities.map { it.id }
        upsert(entities)
        // Every id absent from the list is deleted, so an empty list clears the table.
        deleteExceeding(ids)
    }

    @Query("SELECT * FROM Language")
    abstract fun getAllLanguages(): List<Language>

    @Query("DELETE FROM Language WHERE id NOT IN (:entities)")
    abstract fun deleteExceeding(entities: List<Long>)
}
