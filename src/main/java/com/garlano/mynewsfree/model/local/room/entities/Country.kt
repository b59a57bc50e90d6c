/*
 * Room entity for a country, with explicit column names for its name, image URL and ISO code.
 */
package com.garlano.mynewsfree.model.local.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Country(
    @PrimaryKey
    val id: Long,
    @ColumnInfo(name = "country_name")
    val name:String,
    @ColumnInfo(name = "image_url")
    val imageUrl: String,
    @ColumnInfo(name = "iso_code")
    val isoCode: String
)
