/*
 * Reads and clears the PodcastsTab rows, either as a one-off list or as LiveData that updates on
 * table changes.
 */
package com.garlano.mynewsfree.model.local.room.dao.podcasts_tab

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.garlano.mynewsfree.model.local.room.dao.base.BaseDao
import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.PodcastsTab

@Dao
abstract class PodcastsTabDao : BaseDao<PodcastsTab>() {

    @Query("SELECT * FROM PodcastsTab")
    abstract fun getLivePodcastsTabs(): LiveData<List<PodcastsTab>>

    @Query("SELECT * FROM PodcastsTab")
    abstract fun getPodcastsTabs(): List<PodcastsTab>

    /**
     * This removes every tab row, whatever its contents.
     */
    @Query("DELETE FROM PodcastsTab")
    abstract fun deleteAll(): Unit
}
