/*
 * Maps Room entity rows back into the APIResponse classes that the rest of the app works with. The
 * single-item functions copy fields positionally into the matching response class. The collection
 * functions map a list, either through those functions or, for journals, by building each item
 * inline, and wrap the result in a new ArrayList.
 */
package com.garlano.mynewsfree.model.converters

import com.garlano.mynewsfree.model.local.room.entities.City
import com.garlano.mynewsfree.model.local.room.entities.Country
import com.garlano.mynewsfree.model.local.room.entities.FavouriteAndRecentJournal
import com.garlano.mynewsfree.model.local.room.entities.Genre
import com.garlano.mynewsfree.model.local.room.entities.Journal
import com.garlano.mynewsfree.model.local.room.entities.Language
import com.garlano.mynewsfree.model.remote.response.APIResponse

object EntityToPojoConverter {
    fun country(countryEntity: Country): APIResponse.Country {
        return APIResponse.Country(countryEntity.id, countryEntity.name, countryEntity.imageUrl, countryEntity.isoCode)
    }

    fun city(cityEntity: City): APIResponse.City {
        return APIResponse.City(cityEntity.id, cityEntity.name, cityEntity.countryId)
    }

    fun genre(genreEntity: Genre): APIResponse.Genre {
        return APIResponse.Genre(genreEntity.id, genreEntity.name)
    }

    fun language(languageEntity: Language): APIResponse.Language {
        return APIResponse.Language(languageEntity.id, languageEntity.code, languageEntity.name)
    }

    /**
     * The optional language becomes a one-element list, or an empty list when it is null. The
     * seventh argument is fixed to true whatever the entity holds.
     */
    fun favouriteJournal(journalEntity: Journal): APIResponse.Journal {
        return APIResponse.Journal(
            journalEntity.id, journalEntity.title, journalEntity.imageUrl,
            journalEntity.pageUrl, journalEntity.readCount, listOfNotNull(journalEntity.language),
            true
        )
    }

    /**
     * The seventh argument comes from the joined row's isFavourite and the eighth is fixed to
     * true, so this result differs from favouriteJournal's in those trailing values.
     */
    fun recentJournal(recentJournalEntity: FavouriteAndRecentJournal): APIResponse.Journal {
        return APIResponse.Journal(
            recentJournalEntity.journal.id, recentJournalEntity.journal.title, recentJournalEntity.journal.imageUrl,
            recentJournalEntity.journal.pageUrl, recentJournalEntity.journal.readCount, listOfNotNull(recentJournalEntity.journal.language),
            recentJournalEntity.isFavourite, true
        )
    }

    /**
     * Unlike the single-journal mappers, this copies country, city, genre and classification by
     * name and leaves the trailing flags at their defaults.
     */
    fun journalCollection(journals: List<Journal>): ArrayList<APIResponse.Journal> {
        return ArrayList(journals.map {
            APIResponse.Journal(
                it.id,
                it.title,
                it.imageUrl,
                it.pageUrl,
                it.readCount,
                listOfNotNull(it.language),
                countryId = it.countryId,
                cityId = it.cityId,
                genreId = it.genreId,
                classification = it.classification
            )
        })
    }

    /**
     * Each of these collection functions delegates per item to the matching single-item mapper, so
     * field changes belong there; an empty input gives an empty ArrayList.
     */
    fun countryCollection(countries: List<Country>): ArrayList<APIResponse.Country> {
        return ArrayList(countries.map {
            country(it)
        })
    }

    fun languageCollection(languages: List<Language>): ArrayList<APIResponse.Language> {
        return ArrayList(languages.map {
            language(it)
        })
    }

    fun cityCollection(cities: List<City>) : ArrayList<APIResponse.City> {
        return ArrayList(cities.map {
            city(it)
        })
    }

    fun genreCollection(genres: List<Genre>) : ArrayList<APIResponse.Genre> {
        return ArrayList(genres.map {
            genre(it)
        })
    }
}
