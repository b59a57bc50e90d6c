/*
 * HEADER item marking a recents or favourites section; JournalAdapterHeader uses the same tag, so
 * only the class tells them apart.
 */
package com.garlano.mynewsfree.model.pojos.journals

import com.garlano.mynewsfree.model.pojos.journals.JournalAdapterElement.Companion.ElementType

class RecentFavouriteJournalAdapterHeader(val headerType: HeaderType) : JournalAdapterElement(ElementType.HEADER) {
    companion object{
        enum class HeaderType {
            RECENTS,
            FAVOURITES,
        }
    }
}
