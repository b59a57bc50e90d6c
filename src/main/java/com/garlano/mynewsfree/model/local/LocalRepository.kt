/*
 * Gives the rest of the app one object for everything stored on the device: journals with their
 * favourite and recent lists, locations, genres, languages, podcast tabs, podcast favourites, and
 * downloaded and in-progress episodes, all held in a Room database, plus a few values kept through
 * PreferencesHelper. Construction fetches the database instance and each DAO once, and most
 * methods then forward to a single DAO call. Writes that span several tables run inside a Room
 * transaction: withTransaction in the suspend methods and the blocking runInTransaction elsewhere.
 * storeTabs is the largest path; it clears the stored podcast tabs and rebuilds them, their
 * podcasts, episodes and ordered join rows from one API response. The companion object hands the
 * constructor to SingletonHolder.
 */
package com.garlano.mynewsfree.model.local

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.room.withTransaction
import com.garlano.mynewsfree.model.converters.PojoToEntityConverter
import com.garlano.mynewsfree.model.local.room.MyNewsDatabase
import com.garlano.mynewsfree.model.local.room.dao.PersonalInfoDao
import com.garlano.mynewsfree.model.local.room.dao.journal.FavouritesDao
import com.garlano.mynewsfree.model.local.room.dao.journal.GenreDao
import com.garlano.mynewsfree.model.local.room.dao.journal.JournalDao
import com.garlano.mynewsfree.model.local.room.dao.journal.RecentDao
import com.garlano.mynewsfree.model.local.room.dao.location.CityDao
import com.garlano.mynewsfree.model.local.room.dao.location.CountryDao
import com.garlano.mynewsfree.model.local.room.dao.location.LanguageDao
import com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.PodcastsTabDao
import com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.episodes.DownloadPodcastEpisodeDao
import com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.episodes.InProgressPodcastEpisodeDao
import com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.episodes.PodcastEpisodeDao
import com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.episodes.PodcastsTabPodcastEpisodeJoinDao
import com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.podcasts.PodcastDao
import com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.podcasts.PodcastFavoriteDao
import com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.podcasts.PodcastFavoriteOfflineActionDao
import com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.podcasts.PodcastsTabPodcastJoinDao
import com.garlano.mynewsfree.model.local.room.entities.City
import com.garlano.mynewsfree.model.local.room.entities.Country
import com.garlano.mynewsfree.model.local.room.entities.Favourite
import com.garlano.mynewsfree.model.local.room.entities.FavouriteAndRecentJournal
import com.garlano.mynewsfree.model.local.room.entities.Genre
import com.garlano.mynewsfree.model.local.room.entities.Journal
import com.garlano.mynewsfree.model.local.room.entities.Language
import com.garlano.mynewsfree.model.local.room.entities.Recent
import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.PodcastsTab
import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.episodes.DownloadPodcastEpisode
import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.episodes.InProgressPodcastEpisode
import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.episodes.PodcastEpisode
import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.episodes.PodcastsTabPodcastEpisodeJoin
import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.podcasts.Podcast
import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.podcasts.PodcastFavorite
import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.podcasts.PodcastFavoriteOfflineAction
import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.podcasts.PodcastsTabPodcastJoin
import com.garlano.mynewsfree.model.local.room.type_converters.PodcastsTabTypeConverter
import com.garlano.mynewsfree.model.local.shared_preferences.PreferencesHelper
import com.garlano.mynewsfree.model.pojos.SearchInfoTag
import com.garlano.mynewsfree.model.pojos.podcasts.BasicVerticalEpisode
import com.garlano.mynewsfree.model.pojos.podcasts.EpisodeInProgress
import com.garlano.mynewsfree.model.pojos.podcasts.MinifiedEpisode
import com.garlano.mynewsfree.model.pojos.podcasts.MinifiedPodcast
import com.garlano.mynewsfree.model.remote.response.APIResponse
import com.garlano.mynewsfree.utils.SingletonHolder
import com.garlano.mynewsfree.utils.Util

/**
 * Uses the Application only to reach its application context, which both the database and the
 * preferences helper are built from.
 */
class LocalRepository(application: Application) {
    /**
     * DAO handles are declared without values and assigned in the init block; nothing in this
     * class reassigns them afterwards.
     */
    private var favouritesDao: FavouritesDao
    private var countryDao: CountryDao
    private var personalInfoDao: PersonalInfoDao
    private var journalDao: JournalDao
    private var recentDao: RecentDao
    private var cityDao: CityDao
    private var genreDao: GenreDao
    private var languageDao: LanguageDao
    private var podcastsTabDao: PodcastsTabDao
    private var podcastDao: PodcastDao
    private var podcastsTabPodcastJoinDao: PodcastsTabPodcastJoinDao
    private var podcastEpisodeDao: PodcastEpisodeDao
    private var podcastsTabPodcastEpisodeJoinDao: PodcastsTabPodcastEpisodeJoinDao
    private var podcastFavoriteDao: PodcastFavoriteDao
    private var podcastFavoriteOfflineActionDao: PodcastFavoriteOfflineActionDao
    private var downloadPodcastEpisodeDao: DownloadPodcastEpisodeDao
    private var inProgressPodcastEpisodeDao: InProgressPodcastEpisodeDao
    /**
     * Public, so callers can read and write preference values directly as well as through the
     * wrappers below.
     */
    val sharedPreferences: PreferencesHelper

    fun getLiveFavouritesIdentifiers(): LiveData<List<Long>> =
        favouritesDao.getLiveFavouritesIdentifiers()

    fun getLiveFavouriteJournals(): LiveData<List<Journal>> =
        favouritesDao.getLiveFavouriteJournals()

    /**
     * The journal is upserted before the favourite row is written, and both run in one
     * transaction, so an exception in either rolls back both.
     */
    suspend fun addJournalToFavourites(favourite: Favourite, journal: Journal) {
        localDb.withTransaction {
            journalDao.upsert(journal)
            favouritesDao.insertAndReplace(favourite)
        }
    }

    fun removeFromFavourites(journalId: Long) = favouritesDao.removeFavourite(journalId)

    fun removeAllRecentJournals() = recentDao.deleteAll()

    fun removeAllFavouriteJournals() = favouritesDao.deleteAll()

    fun reupdateCountries(countries: List<Country>) =
        countryDao.syncCountries(countries)

    fun getAllCountries(): List<Country> = countryDao.getAllCountries()

    fun changeSelectedCountry(countryId: Long) =
        personalInfoDao.changeSelectedCountry(countryId)

    fun getSelectedCountry(): Country? = personalInfoDao.getSelectedCountry()

    fun getLiveSelectedCountry(): LiveData<Country> =
        personalInfoDao.getLiveSelectedCountry()

    fun getSelectedLanguage(): Language? = personalInfoDao.getSelectedLanguage()

    fun updateSelectedLanguage(language_id: Long) =
        personalInfoDao.updateSelectedLanguage(language_id)

    /**
     * Stores the journal first and then a Recent row carrying journal.id, in one transaction, so
     * the recent entry is never written without its journal.
     */
    suspend fun addJournalAsRecent(journal: Journal) {
        localDb.withTransaction {
            journalDao.upsert(journal)
            recentDao.insertAndReplace(Recent(0, journal.id))
        }
    }

    fun getLiveRecentJournals(numRecents: Int): LiveData<List<FavouriteAndRecentJournal>> =
        recentDao.getLiveRecentJournals(numRecents)

    /**
     * A null countryId means no country filter. For example, null calls getAllCities(), while 34
     * is passed on to getAllCitiesByCountry.
     */
    fun getCitiesByCountry(countryId: Long?): List<City> {
        return if (countryId != null)
            cityDao.getAllCitiesByCountry(countryId) else
            cityDao.getAllCities()
    }

    fun reupdateCities(countryId: Long, citiesEntityList: List<City>) =
        cityDao.syncCities(countryId, citiesEntityList)

    fun getGenres(): List<Genre> = genreDao.getAllGenres()

    /**
     * Converts API genre objects to Genre entities with PojoToEntityConverter before syncing, so
     * callers pass raw response data here, unlike the other sync methods, which take entities.
     */
    fun reupdateGenreList(genresDataModel: ArrayList<APIResponse.Genre>) {
        val genresEntityList: ArrayList<Genre> =
            PojoToEntityConverter.genreEntityCollection(genresDataModel)
        genreDao.syncGenres(genresEntityList)
    }

    /**
     * Each insert* method calls journalDao.syncJournals and differs only in the SearchInfoTag and
     * in which country, city or genre ids it passes to scope the sync.
     */
    fun insertXMostPopularJournals(journals: List<Journal>, countryId: Long) {
        journalDao.syncJournals(
            entities = journals,
            countryId = countryId,
            classification = SearchInfoTag.BY_MOST_POPULAR
        )
    }

    /**
     * No countryId is given, so syncJournals falls back to its own default for that parameter;
     * insertTechBlogs does the same.
     */
    fun insertWorldNews(journalsEntityList: List<Journal>) {
        journalDao.syncJournals(
            entities = journalsEntityList,
            classification = SearchInfoTag.BY_WORLD_NEWS
        )
    }

    fun insertTechBlogs(journalsEntityList: List<Journal>) {
        journalDao.syncJournals(
            entities = journalsEntityList,
            classification = SearchInfoTag.BY_TECH_BLOGS
        )
    }

    fun insertCityJournals(
        journalsEntityList: List<Journal>,
        countryId: Long,
        cityId: Long
    ) {
        journalDao.syncJournals(
            entities = journalsEntityList,
            countryId = countryId,
            cityId = cityId,
            classification = SearchInfoTag.BY_CITY
        )
    }

    fun insertJournalsByGenre(
        journalsEntityList: List<Journal>,
        countryId: Long,
        genreId: Long
    ) {
        journalDao.syncJournals(
            entities = journalsEntityList,
            countryId = countryId,
            genreId = genreId,
            classification = SearchInfoTag.BY_GENRE
        )
    }

    fun insertLanguages(languagesEntityList: ArrayList<Language>) =
        languageDao.syncLanguages(languagesEntityList)

    /**
     * Both the country id and topListSize go to the DAO unchanged; the query there decides
     * ordering and cut-off.
     */
    fun getXMostPopularJournals(selectedCountry: Long, topListSize: Int): List<Journal> =
        journalDao.getXMostPopularJournals(selectedCountry, topListSize)

    fun getCityJournals(selectedCountry: Long, cityId: Long): List<Journal> =
        journalDao.getCityJournals(
            selectedCountry,
            cityId
        )

    fun getWorldNews(): List<Journal> = journalDao.getWorldNews()

    fun getTechBlogs(): List<Journal> = journalDao.getTechBlogs()

    fun getJournalsByGenre(selectedCountry: Long, genreId: Long): List<Journal> =
        journalDao.getJournalsByGenre(
            selectedCountry,
            genreId
        )

    fun getAllanguages(): List<Language> = languageDao.getAllLanguages()

    /**
     * The whole rebuild runs in one suspend transaction, so an exception part way rolls back the
     * Room deletes and inserts together. The country is recorded only when tabs is non-null. A
     * null tabs leaves the tab tables empty and tabsCountry null.
     */
    suspend fun storeTabs(tabs: APIResponse.PodcastsTabs?, country: APIResponse.Country) {
        localDb.withTransaction {

            // delete all tabs and their joins, and reset the tabs' country
            setTabsCountry(null)
            // Join rows are cleared before the tabs they name. Existing podcast and episode rows
            // stay in place and are written again through insertAndReplace when they reappear
            // below.
            podcastsTabPodcastEpisodeJoinDao.deleteAll()
            podcastsTabPodcastJoinDao.deleteAll()
            podcastsTabDao.deleteAll()

            // (re)insert (updated) tabs & their stuff
            if (tabs != null) {
                // Each tab row is written before its items, so the join rows built below can refer
                // to tab.t_key.
                for (podcastsTab in tabs.podcastsTabs) {
                    val tab = PojoToEntityConverter.podcastsTab(podcastsTab)
                    podcastsTabDao.insertAndReplace(tab)

                    // Only PODCAST and EPISODE tabs get item rows; any other type keeps just its
                    // tab row.
                    when (tab.type) {
                        PodcastsTabTypeConverter.PodcastTabType.PODCAST,
                        PodcastsTabTypeConverter.PodcastTabType.EPISODE ->
                            // map API's Podcast Tab Item Pod-Eps to Tab-Pod-Eps Join
                            for ((nOrd, item) in podcastsTab.tabItems.withIndex()) {
                                // withIndex counts from 0, so the stored order starts at 1. For
                                // example, the first item gets nOrder 1 and the fourth gets 4.
                                var nOrder = nOrd
                                nOrder++
                                // first insert podcast
                                val podcast = PojoToEntityConverter.podcast(item.podcast)
                                // The podcast is written whether or not the item carries an
                                // episode, because both join kinds reference podcast.podcast_id.
                                podcastDao.insertAndReplace(podcast)
                                // Items with an episode go to the tab-podcast-episode join, and
                                // items without one go to the tab-podcast join.
                                if (item.episode != null) {
                                    val apiEpisode = item.episode
                                    if (apiEpisode != null) {
                                        // then insert episode
                                        val episode = PojoToEntityConverter.podcastEpisode(
                                            apiEpisode,
                                            podcast.podcast_id
                                        )
                                        // The episode is converted with the owning podcast's id
                                        // and stored before the join that references
                                        // episode.episode_id.
                                        podcastEpisodeDao.insertAndReplace(episode)

                                        // then insert Tab-Pod-Eps Join
                                        val podcastsTabPodcastEpisodeJoin =
                                            PodcastsTabPodcastEpisodeJoin(
                                                tab.t_key,
                                                podcast.podcast_id,
                                                episode.episode_id,
                                                nOrder
                                            )
                                        podcastsTabPodcastEpisodeJoinDao.insertAndReplace(
                                            podcastsTabPodcastEpisodeJoin
                                        )
                                    }
                                } else {
                                    // just insert Tab-Pod Join
                                    val podcastsTabPodcastJoin =
                                        PodcastsTabPodcastJoin(tab.t_key, podcast.podcast_id, nOrder)
                                    podcastsTabPodcastJoinDao.insertAndReplace(
                                        podcastsTabPodcastJoin
                                    )
                                }
                            }
                        else -> {
                        }
                    }
                }
                // record the country the stored tabs belong to
                setTabsCountry(country)
            }
        }
    }

    fun getPodcastsTabs(): List<PodcastsTab> = podcastsTabDao.getPodcastsTabs()

    /**
     * tab_key is the t_key written by storeTabs; podcasts are read back through the tab-podcast
     * join, episodes through the tab-podcast-episode join.
     */
    fun getPodcastsTabPodcasts(tab_key: String): List<MinifiedPodcast> =
        podcastsTabPodcastJoinDao.getPodcastsTabPodcasts(tab_key)

    fun getPodcastsTabEpisodes(tab_key: String): List<MinifiedEpisode> =
        podcastsTabPodcastEpisodeJoinDao.getPodcastsTabEpisodes(tab_key)

    /**
     * Three lookups by the same episode id return different shapes: a BasicVerticalEpisode, the
     * full API episode, or the DownloadPodcastEpisode row that deleteDownloadEpisode accepts.
     */
    fun getDownloadedEpisode(episodeId: Long): BasicVerticalEpisode? =
        downloadPodcastEpisodeDao.getDownloadedEpisode(episodeId)

    fun getFullDownloadedEpisode(episodeId: Long): APIResponse.PodcastEpisode? =
        downloadPodcastEpisodeDao.getFullDownloadedEpisode(episodeId)

    fun getDownloadEpisodeId(episodeId: Long): DownloadPodcastEpisode? =
        downloadPodcastEpisodeDao.getDownloadEpisodeId(episodeId)

    fun deleteDownloadEpisode(downloadPodcastEpisode: DownloadPodcastEpisode) =
        downloadPodcastEpisodeDao.delete(downloadPodcastEpisode)

    fun getFavoritePodcastsIds(): List<Long> = podcastFavoriteDao.getFavoritePodcastsIds()

    fun getFavoritePodcasts(): List<MinifiedPodcast> = podcastFavoriteDao.getFavoritePodcasts()

    fun getFavoritePodcast(podcastId: Long): MinifiedPodcast? =
        podcastFavoriteDao.getFavoritePodcastPOJO(podcastId)

    fun getPodcastById(podcastId: Long): Podcast? = podcastDao.getPodcastById(podcastId)

    /**
     * The favourite timestamp lives in preferences, not in the database.
     */
    fun setFavoriteTimeStamp(timestamp: Long) {
        sharedPreferences.favoriteTimeStamp = timestamp }

    fun getFavoriteTimeStamp(): Long = sharedPreferences.favoriteTimeStamp

    fun insertPodcastFavorite(podcastFavorite: PodcastFavorite) =
        podcastFavoriteDao.insert(podcastFavorite)

    /**
     * Builds a PodcastFavorite from the given id and timestamp with 1 as its third value;
     * removeFavorite builds the same shape for the delete call.
     */
    fun addFavorite(podcastId: Long, mTimestamp: Long) =
        podcastFavoriteDao.insert(PodcastFavorite(podcastId, mTimestamp, 1))

    fun removeFavorite(podcastId: Long, mTimestamp: Long) =
        podcastFavoriteDao.delete(PodcastFavorite(podcastId, mTimestamp, 1))

    /**
     * The timestamp is taken inside the blocking transaction and used for the new favourite row.
     * removeFavouritePodcastWithCurrTimestamp follows the same steps for the delete.
     */
    fun addFavoritePodcastWithCurrTimestamp(podcastId: Long) {
        localDb.runInTransaction {
            val timeStamp: Long = Util.getUnixTimeStamp()
            addFavorite(podcastId, timeStamp)
        }
    }

    fun removeFavouritePodcastWithCurrTimestamp(podcastId: Long) {
        localDb.runInTransaction {
            val timeStamp: Long = Util.getUnixTimeStamp()
            removeFavorite(podcastId, timeStamp)
        }
    }

    fun storePodcast(podcast: Podcast) =
        localDb.runInTransaction { podcastDao.insertAndReplace(podcast) }

    fun removeAllFavoritePodcasts() = podcastFavoriteDao.deleteAll()

    /**
     * Offline favourite actions accumulate here until consumeFavoriteOfflineActions deletes them
     * all.
     */
    fun addFavoriteOfflineAction(action: PodcastFavoriteOfflineAction) =
        podcastFavoriteOfflineActionDao.insertAndReplace(action)

    fun getFavoriteOfflineActions(): List<PodcastFavoriteOfflineAction> =
        podcastFavoriteOfflineActionDao.getAllFavoriteActions()

    /**
     * Clearing the queued offline actions and replacing the favourites with the server list share
     * one transaction. A failure part way therefore keeps both the queue and the old favourites.
     */
    fun consumeFavoriteOfflineActions(favorites: List<APIResponse.FavoritesPodcastResponse>?) {
        localDb.runInTransaction {
            podcastFavoriteOfflineActionDao.deleteAll()
            syncFavorites(favorites)
        }
    }

    /**
     * Replaces rather than merges: every stored favourite is deleted first, so a null or empty
     * list leaves none. For example, a list of two responses leaves the rows built from those two,
     * with their server timestamps and nOrd values.
     */
    fun syncFavorites(favorites: List<APIResponse.FavoritesPodcastResponse>?) {
        podcastFavoriteDao.deleteAll()
        if (favorites != null) {
            for (response in favorites) {
                podcastFavoriteDao.insert(PodcastFavorite(response.podcastId, response.timestamp, response.nOrd))
            }
        }
    }

    fun storeEpisode(episode: PodcastEpisode): Long = podcastEpisodeDao.insertAndReplace(episode)

    /**
     * insertEpisodeRatio writes a whole InProgressPodcastEpisode row, updateRatio changes only the
     * ratio for an episode id, and removeEpisodeRatio deletes by episode id.
     */
    fun insertEpisodeRatio(episode: InProgressPodcastEpisode): Long =
        inProgressPodcastEpisodeDao.insertAndReplace(episode)

    fun removeEpisodeRatio(episodeId: Long) =
        inProgressPodcastEpisodeDao.deleteById(episodeId)

    fun getInProgressEpisode(episodeId: Long): EpisodeInProgress? =
        inProgressPodcastEpisodeDao.getInProgressEpisode(episodeId)

    fun updateRatio(episodeId: Long, ratio: Float) =
        inProgressPodcastEpisodeDao.updateRatio(episodeId, ratio)


    fun getEpisodeById(episodeId: Long): PodcastEpisode? =
        podcastEpisodeDao.getEpisodeById(episodeId)


    /**
     * Null clears the stored country. storeTabs calls this with null before clearing the tab
     * tables and with the response country after refilling them.
     */
    fun setTabsCountry(country: APIResponse.Country?) {
        sharedPreferences.tabsCountry = country }

    /**
     * The device token passes straight through to preferences, and null is accepted in both
     * directions.
     */
    fun getDeviceToken(): String? = sharedPreferences.deviceToken

    fun setDeviceToken(deviceToken: String?) {
        sharedPreferences.deviceToken = deviceToken }

    /**
     * Computed on each access, so it reflects the current preference value rather than one
     * captured at construction.
     */
    val consentPersonalizedAds: Boolean
        get() = sharedPreferences.consentPersonalizedAds

    fun consumeRater() {
        sharedPreferences.consumeRater()
    }

    /**
     * Like consentPersonalizedAds, this re-reads PreferencesHelper each time, so it turns true as
     * soon as consumeRater has run.
     */
    val isRaterConsumed: Boolean
        get() = sharedPreferences.isRaterConsumed()

    /**
     * Must stay above the init block: Kotlin runs property initializers and init blocks in source
     * order, so the init block could not use localDb if it were declared later.
     */
    private val localDb: MyNewsDatabase = MyNewsDatabase.getInstance(application.applicationContext)

    /**
     * Passes the constructor reference to SingletonHolder, whose type parameters tie the shared
     * instance to an Application argument.
     */
    companion object : SingletonHolder<LocalRepository, Application>(::LocalRepository)

    /**
     * Reads each DAO once from the database instance and builds the preferences helper from the
     * same application context.
     */
    init {
        favouritesDao = localDb.favouritesDao
        countryDao = localDb.countryDao
        personalInfoDao = localDb.personalInfoDao
        journalDao = localDb.journalDao
        recentDao = localDb.recentDao
        cityDao = localDb.cityDao
        genreDao = localDb.genreDao
        languageDao = localDb.languageDao
        podcastsTabDao = localDb.podcastsTabDao
        podcastDao = localDb.podcastDao
        podcastsTabPodcastJoinDao = localDb.podcastsTabPodcastJoinDao
        podcastEpisodeDao = localDb.podcastEpisodeDao
        podcastsTabPodcastEpisodeJoinDao = localDb.podcastsTabPodcastEpisodeJoinDao
        podcastFavoriteDao = localDb.podcastFavoriteDao
        podcastFavoriteOfflineActionDao = localDb.podcastFavoriteOfflineActionDao
        downloadPodcastEpisodeDao = localDb.downloadPodcastEpisodeDao
        inProgressPodcastEpisodeDao = localDb.inProgressPodcastEpisodeDao
        sharedPreferences = PreferencesHelper.getInstance(application.applicationContext)
    }
}
