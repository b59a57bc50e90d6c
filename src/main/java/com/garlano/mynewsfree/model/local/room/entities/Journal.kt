package com.garlano.mynewsfree.model.local.room.entities

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.garlano.mynewsfree.model.pojos.SearchInfoTag
import com.garlano.mynewsfree.model.remote.response.APIResponse

/**
 * Deleting the Country, City or Genre a journal points at deletes the journal too, and through
 * their own cascades its Favourite and Recent rows. Each index leads with its foreign key column.
 * country_id, city_id and genre_id are all optional; a null one takes part in no reference.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = Country::class,
            parentColumns = ["id"],
            childColumns = ["country_id"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = City::class,
            parentColumns = ["id"],
            childColumns = ["city_id"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = Genre::class,
            parentColumns = ["id"],
            childColumns = ["genre_id"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index(value = ["country_id", "id"]),
        Index(value = ["city_id", "id"]),
        Index(value = ["genre_id", "id"])
    ]
)
data class Journal(
    @PrimaryKey
    val id: Long,
    @ColumnInfo(name = "title")
    val title: String,
    @ColumnInfo(name = "image_url")
    val imageUrl: String,
    @ColumnInfo(name = "page_url")
    val pageUrl: String,
    /**
     * Flattened into the language_id, code and name columns, which come last in the table. All
     * three null read back as a null language. There is no foreign key to Language.
     */
    @Embedded
    val language: APIResponse.Language?,
    @ColumnInfo(name = "country_id")
    val countryId: Long? = null,
    @ColumnInfo(name = "city_id")
    val cityId: Long? = null,
    @ColumnInfo(name = "genre_id")
    val genreId: Long? = null,
    @ColumnInfo(name = "read_count")
    val readCount: Long,
    /**
     * Stored as SearchInfoTag.code through SearchInfoTypeConverter.
     */
    @ColumnInfo(name = "classification")
    val classification: SearchInfoTag
)
