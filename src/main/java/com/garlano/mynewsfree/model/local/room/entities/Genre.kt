/*
 * Room entity for a genre, keyed by a caller-supplied id.
 */
package com.garlano.mynewsfree.model.local.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Genre(
    @PrimaryKey
    val id: Long,
    @ColumnInfo(name = "name")
    val name: String
)
