package com.garlano.mynewsfree.model.local.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A single settings row, always id 1 (see DEFAULT_PERSONAL_INFO_ENTITY). Deleting the selected
 * Country or Language keeps the row and clears the matching column.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = Country::class,
            parentColumns = ["id"],
            childColumns = ["country_id"],
            onDelete = ForeignKey.SET_NULL
        ),
        ForeignKey(
            entity = Language::class,
            parentColumns = ["id"],
            childColumns = ["selected_language_id"],
            onDelete = ForeignKey.SET_NULL
        )
    ],
    indices = [
        Index(value = ["country_id", "id"]),
        Index(value = ["selected_language_id", "id"])
    ]
)
data class PersonalInfo(
    @PrimaryKey
    val id: Int,
    @ColumnInfo(name = "is_pro")
    val isPro: Boolean,
    @ColumnInfo(name = "country_id")
    val countryId: Long?,
    @ColumnInfo(name = "selected_language_id")
    val selectedLanguageId: Long?
)

/**
 * The row MyNewsDatabase inserts when the database file is first created: not pro, with no country
 * or language selected yet.
 */
val DEFAULT_PERSONAL_INFO_ENTITY = PersonalInfo(1, false, null, null)
