package com.garlano.mynewsfree.model.local.room.dao.base

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Update

/**
 * Generic Room operations shared by every DAO; T must be a Room entity type.
 */
abstract class BaseDao<T> {

    @Delete
    abstract fun delete(entity:T)

    /**
     * @returns inserted Id. If -1 then it already exists
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(entity:T):Long


    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(entities:List<T>):List<Long>


    /**
     * If already exists then update
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAndReplace(entity:T):Long


    /**
     * REPLACE deletes the conflicting row and inserts the new one, so it does not update in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAndReplace(entities:List<T>):List<Long>


    @Update
    abstract fun update(entity:T)

    @Update
    abstract fun update(entities:List<T>)


    /**
     * If already exists then update otherwise insert
     */
    @Transaction
    open fun upsert(entity:T){
        // if insert is successful then ignore update else update since the id already exists
        if(insert(entity)==-1L){
            // Insert returned -1, so IGNORE skipped the row because one with the same key exists;
            // update it instead.
            update(entity)
        }
    }


    @Transaction
    open fun upsert(entities:List<T>){
        // if insert is successful then ignore update else update since the id already exists
        val ids = insert(entities)
        val alreadyExists = mutableListOf<T>()
        // Room returns the ids in the same order as the input, so the index maps each -1 back to
        // its entity.
        ids.forEachIndexed { index, id ->
            if(id==-1L){
                alreadyExists.add(entities[index])
            }
        }
        // Skips the update call when every row was newly inserted.
        if(alreadyExists.isNotEmpty())update(alreadyExists)
    }

}
