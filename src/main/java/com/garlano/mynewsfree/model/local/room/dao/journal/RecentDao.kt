/*
 * Room DAO for the Recent table, which records journals by journal_id. Writes come from
 * BaseDao<Recent>, and the queries below treat a higher Recent.id as more recent.
 */
package com.garlano.mynewsfree.model.local.room.dao.journal

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.garlano.mynewsfree.model.local.room.dao.base.BaseDao
import com.garlano.mynewsfree.model.local.room.entities.FavouriteAndRecentJournal
import com.garlano.mynewsfree.model.local.room.entities.Recent

@Dao
abstract class RecentDao: BaseDao<Recent>() {

    /******************************************
     ******* Most interesting Joins ***********
     *****************************************/

    // Gets live recent journals with favourite flag
    @Transaction
    @Query("""
        SELECT recentJournals.*,
        CASE
            WHEN favourites.journal_id IS NULL THEN 0
            ELSE 1
        END AS isFavourite,
        1 as isRecent
        FROM 
        (SELECT Journal.* 
        FROM Recent 
        INNER JOIN Journal 
            ON Recent.journal_id = Journal.id 
        ORDER BY Recent.id 
        DESC LIMIT :numOfRecents) AS recentJournals
        LEFT JOIN (
            SELECT journal_id
            FROM Favourite
        ) AS favourites
        ON recentJournals.id = favourites.journal_id
        """)
    /**
     * The subquery takes the numOfRecents highest Recent ids joined to their journals. The LEFT
     * JOIN on Favourite keeps every one of those rows and sets isFavourite to 1 only when a
     * matching journal_id exists. For example, recents for journals 5 and 7, with only 7 in
     * Favourite, give isFavourite 0 and 1. isRecent is always 1.
     */
    abstract fun getLiveRecentJournals(numOfRecents:Int): LiveData<List<FavouriteAndRecentJournal>>

    /*************************************************
     **************** SETUP QUERIES *****************
     ************************************************/

    // Removes all recents
    @Query("DELETE FROM Recent")
    abstract fun deleteAll()


    // Removes all recents excepting last two
    @Query("DELETE FROM Recent WHERE id NOT IN (SELECT id from Recent ORDER BY id DESC LIMIT 2)")
    abstract fun deleteExceedingRecents()
}
