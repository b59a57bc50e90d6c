package com.garlano.mynewsfree.model.local.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a Journal removes its recent entry through the cascade. The unique index keeps at most
 * one entry per journal, so re-adding a journal with a REPLACE insert moves it to a new, higher id.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = Journal::class,
            parentColumns = ["id"],
            childColumns = ["journal_id"],
            onDelete = ForeignKey.CASCADE
        )],
    indices = [
        Index(value = ["journal_id", "id"]),
        Index(value = ["journal_id"], unique = true)
    ]
)
/**
 * With autoGenerate, passing id 0 lets Room assign a new key.
 */
data class Recent(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @ColumnInfo(name = "journal_id")
    val journalID: Long
)
