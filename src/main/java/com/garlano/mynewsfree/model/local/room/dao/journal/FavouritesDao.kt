/*
 * Room DAO for the Favourite table, which links journals by journal_id. It inherits the insert,
 * update and upsert operations of BaseDao<Favourite> and adds the queries below. Reads come back
 * as LiveData, so observers get new results whenever the queried tables change.
 */
package com.garlano.mynewsfree.model.local.room.dao.journal

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.garlano.mynewsfree.model.local.room.dao.base.BaseDao
import com.garlano.mynewsfree.model.local.room.entities.Favourite
import com.garlano.mynewsfree.model.local.room.entities.Journal

/**
 * To remove by journal id, call removeFavourite; the inherited delete matches a whole entity by
 * its primary key.
 */
@Dao
abstract class FavouritesDao: BaseDao<Favourite>() {

    /******************************************
     ************** Queries ******************
     *****************************************/
    // Get all favourite journals
    @Transaction
    @Query("SELECT Journal.* FROM Favourite INNER JOIN Journal ON Favourite.journal_id = Journal.id")
    abstract fun getLiveFavouriteJournals(): LiveData<List<Journal>>

    /**
     * Returns only the ids, with no ORDER BY, so order is not fixed; an empty table gives an empty
     * list.
     */
    @Query("SELECT journal_id FROM Favourite")
    abstract fun getLiveFavouritesIdentifiers():LiveData<List<Long>>

    // Removes a favourite journal by its id
    @Query("DELETE FROM Favourite WHERE journal_id IN (:journalId)")
    abstract fun removeFavourite(vararg journalId:Long)

    // Removes all favourites
    @Query("DELETE FROM Favourite")
    abstract fun deleteAll()


    // Checks if a journal is favourite by it's id
    @Query("SELECT EXISTS (SELECT * FROM Favourite WHERE journal_id = :journalId LIMIT 1)")
    abstract fun isFavourite(journalId:Long):Int
}
