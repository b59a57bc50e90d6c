package com.garlano.mynewsfree.model.local.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id is the remote language id, not generated. PersonalInfo.selected_language_id refers to it,
 * and is set to NULL when the language is deleted.
 */
@Entity
data class Language(
    @PrimaryKey
    val id: Long,
    @ColumnInfo(name = "code")
    val code: String,
    @ColumnInfo(name = "name")
    val name: String
)
