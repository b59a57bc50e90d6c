/*
 * Room entity for a city that belongs to a Country through country_id.
 */
package com.garlano.mynewsfree.model.local.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * CASCADE deletes a country's cities when the country row is deleted; the index leads with
 * country_id, which serves lookups by country and the foreign key check.
 */
@Entity(
    indices = [Index(value = ["country_id", "id"])],
    foreignKeys = [
        ForeignKey(
            entity = Country::class,
            parentColumns = ["id"],
            childColumns = ["country_id"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class City(
    @PrimaryKey
    val id: Long,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "country_id")
    val countryId: Long
)
