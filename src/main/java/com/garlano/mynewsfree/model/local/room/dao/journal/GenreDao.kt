package com.garlano.mynewsfree.model.local.room.dao.journal

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.garlano.mynewsfree.model.local.room.dao.base.BaseDao
import com.garlano.mynewsfree.model.local.room.entities.Genre

/**
 * Genre rows are replaced as a full set by syncGenres.
 */
@Dao
abstract class GenreDao : BaseDao<Genre>() {

    /******************************************
     ************** Queries ******************
     *****************************************/
    // Get all genres as Genre entity objects (POJOs)
    @Query("SELECT * FROM Genre")
    abstract fun getAllGenres(): List<Genre>


    // Get all genres as Genre entity objects (POJOs)
    @Query("SELECT * FROM Genre")
    abstract fun getAllGenresLive(): LiveData<List<Genre>>


    /**
     * Both steps commit together, so readers never see the new genres mixed with stale ones.
     */
    @Transaction
    open fun syncGenres(entities: List<Genre>) {
        val entityIds = entities.map { it.id }
        upsert(entities)
        // An empty list makes NOT IN () true for every row, so syncing no genres deletes all of
        // them.
        deleteExceeding(entityIds)
    }

    // Removes all genres
    @Query("DELETE FROM Genre")
    abstract fun removeAll()

    // Removes all genres not retrieved in latest update
    @Query("DELETE FROM Genre WHERE id NOT IN (:entities)")
    abstract fun deleteExceeding(entities: List<Long>)

}
