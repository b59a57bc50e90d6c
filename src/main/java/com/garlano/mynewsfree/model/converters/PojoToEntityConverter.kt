/*
 * Maps APIResponse objects from the server into Room entity rows for local storage. Most functions
 * copy fields one to one, and the collection variants map lists through per-item helpers. The
 * journal mappers fill in defaults for a missing read count and classification, and podcastsTab
 * decides which PodcastTabType a tab is stored as. cityEntityCollection writes the country id into
 * each incoming city before converting it, so the caller's objects change as well.
 */
package com.garlano.mynewsfree.model.converters

import com.garlano.mynewsfree.model.local.room.entities.City
import com.garlano.mynewsfree.model.local.room.entities.Country
import com.garlano.mynewsfree.model.local.room.entities.Genre
import com.garlano.mynewsfree.model.local.room.entities.Journal
import com.garlano.mynewsfree.model.local.room.entities.Language
import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.PodcastsTab
import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.episodes.PodcastEpisode
import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.podcasts.Podcast
import com.garlano.mynewsfree.model.local.room.type_converters.PodcastsTabTypeConverter.PodcastTabType
import com.garlano.mynewsfree.model.pojos.SearchInfoTag
import com.garlano.mynewsfree.model.remote.response.APIResponse

object PojoToEntityConverter {
    fun podcastsTab(podcastsTab: APIResponse.PodcastsTab): PodcastsTab {
        return PodcastsTab(podcastsTab.key,
            podcastsTab.name ,
            when {
                podcastsTab.key == "RECENTS" -> {
                    PodcastTabType.EPISODE_RECENT
                }
                podcastsTab.key == "FAVORITES" -> {
                    PodcastTabType.PODCAST_FAVORITE
                }
                // This check must stay before first(), which throws on an empty list.
                podcastsTab.tabItems.isEmpty() -> {
                    PodcastTabType.EMPTY
                }
                podcastsTab.tabItems.first().episode != null -> {
                    PodcastTabType.EPISODE
                }
                else -> {
                    PodcastTabType.PODCAST
                }
            }
        )
    }

    fun podcast(podcast: APIResponse.Podcast): Podcast {
        return Podcast(
            podcast.id,
            podcast.name,
            podcast.artistName,
            podcast.imageUrlSmall,
            podcast.imageUrlLarge,
            podcast.description,
            podcast.numSubscribers,
            podcast.numEpisodes
        )
    }

    /**
     * The podcast id comes from the caller's argument and is stored beside the episode fields,
     * tying the row to its podcast.
     */
    fun podcastEpisode(episode: APIResponse.PodcastEpisode, podcast_id: Long): PodcastEpisode {
        return PodcastEpisode(
            episode.episodeId,
            podcast_id,
            episode.title,
            episode.mediaUrl,
            episode.duration,
            episode.publishDate,
            episode.parseDate,
            episode.isExplicit
        )
    }

    /**
     * Overwrites countryId on each incoming city before copying it, so both the returned entities
     * and the caller's list carry the given country id.
     */
    fun cityEntityCollection(cities: ArrayList<APIResponse.City>, countryId: Long) : ArrayList<City> {
        return ArrayList(cities.map {
            it.countryId = countryId
            cityEntity(
                it
            )
        })
    }

    private fun cityEntity(city: APIResponse.City) : City {
        return City(city.id, city.name, city.countryId)
    }

    /**
     * A null read count is stored as 0 and a null classification as BY_MOST_POPULAR.
     */
    fun journalEntity(journal: APIResponse.Journal) : Journal {
        return Journal(
            journal.id,
            journal.title,
            journal.imageURL,
            journal.pageURL,
            journal.language_2,
            journal.countryId,
            journal.cityId,
            journal.genreId,
            journal.readCount ?: 0,
            journal.classification ?: SearchInfoTag.BY_MOST_POPULAR
        )
    }

    /**
     * The args list holds positional ids whose meaning depends on classification. BY_MOST_POPULAR
     * reads args[0] into the sixth Journal argument, and BY_CITY reads args[0] and args[1] as the
     * sixth and seventh. BY_GENRE reads args[0] and puts args[1] into genreId, and other tags read
     * nothing. With the default empty args, the first three tags throw IndexOutOfBoundsException,
     * and an element that is not a Long throws ClassCastException.
     */
    fun journalEntityCollection(journals: ArrayList<APIResponse.Journal>, classification: SearchInfoTag, args: ArrayList<Any> = arrayListOf()) : ArrayList<Journal> {
        return ArrayList(journals.map {
            // A null read count becomes 0L.
            val readCount = it.readCount ?: 0L
            // The classification stored is always the parameter, and the response's own country,
            // city, genre and classification values are ignored here, unlike in journalEntity.
            when (classification) {
                SearchInfoTag.BY_MOST_POPULAR -> {
                    Journal(
                        it.id,
                        it.title,
                        it.imageURL,
                        it.pageURL,
                        it.language_2,
                        args[0] as Long,
                        readCount = readCount,
                        classification = classification
                    )
                }
                SearchInfoTag.BY_CITY -> {
                    Journal(
                        it.id,
                        it.title,
                        it.imageURL,
                        it.pageURL,
                        it.language_2,
                        args[0] as Long, args[1] as Long,
                        readCount = readCount,
                        classification = classification
                    )
                }
                SearchInfoTag.BY_GENRE -> {
                    Journal(
                        it.id,
                        it.title,
                        it.imageURL,
                        it.pageURL,
                        it.language_2,
                        args[0] as Long, genreId = args[1] as Long,
                        readCount = readCount,
                        classification = classification
                    )
                }
                // World news and every other tag store no country, city or genre id, which leaves
                // those Journal fields at their defaults.
                SearchInfoTag.BY_WORLD_NEWS -> {
                    Journal(
                        it.id,
                        it.title,
                        it.imageURL,
                        it.pageURL,
                        it.language_2,
                        readCount = readCount,
                        classification = classification
                    )
                }
                else -> {
                    Journal(
                        it.id,
                        it.title,
                        it.imageURL,
                        it.pageURL,
                        it.language_2,
                        readCount = readCount,
                        classification = classification
                    )
                }
            }
        })
    }

    /**
     * Each item goes through the private helper below, and an empty input gives an empty
     * ArrayList.
     */
    fun languageEntityCollection(languages: ArrayList<APIResponse.Language>) : ArrayList<Language> {
        return ArrayList(languages.map {
            languageEntity(
                it
            )
        })
    }

    /**
     * The response's language_id becomes the entity's first constructor argument.
     */
    private fun languageEntity(language: APIResponse.Language) : Language {
        return Language(language.language_id,
            language.code,
            language.name)
    }

    /**
     * countryEntity is public, unlike the other per-item helpers, so a single country can also be
     * converted without a list.
     */
    fun countryEntityCollection(countries: ArrayList<APIResponse.Country>) : ArrayList<Country> {
        return ArrayList(countries.map {
                countryEntity(
                    it
                )
        })
    }

    fun countryEntity(country: APIResponse.Country) : Country {
        return Country(country.id, country.name, country.url, country.code)
    }

    /**
     * Like the other list mappers, this maps item by item through a private helper and returns a
     * new ArrayList.
     */
    fun genreEntityCollection(genres: ArrayList<APIResponse.Genre>) : ArrayList<Genre> {
        return ArrayList(genres.map {
            genreEntity(
                it
            )
        })
    }

    private fun genreEntity(genre: APIResponse.Genre) : Genre {
        return Genre(genre.id, genre.name)
    }
}
