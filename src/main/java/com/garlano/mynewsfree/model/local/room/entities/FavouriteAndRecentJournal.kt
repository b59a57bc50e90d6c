/*
 * Holder that embeds a Journal's columns alongside two boolean flags.
 */
package com.garlano.mynewsfree.model.local.room.entities

import androidx.room.Embedded
import androidx.room.Entity

@Entity
class FavouriteAndRecentJournal {
    @Embedded
    lateinit var journal: Journal

    /**
     * Both flags default to false unless the query supplies them.
     */
    var isFavourite: Boolean = false
    var isRecent: Boolean = false

}
