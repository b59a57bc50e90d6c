/*
 * Defines the app's Room database: one table per listed entity, converters for non-primitive
 * columns, and a generated DAO accessor for each group of tables. The database is built through
 * SingletonHolder from the application context and stored in a file named my_news_database. When
 * Room creates that file for the first time, a callback inserts the default PersonalInfo row on a
 * background coroutine. Because that insert is asynchronous, code that reads personal info right
 * after the first launch may briefly find no row.
 */
package com.garlano.mynewsfree.model.local.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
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
import com.garlano.mynewsfree.model.local.room.entities.DEFAULT_PERSONAL_INFO_ENTITY
import com.garlano.mynewsfree.model.local.room.entities.Favourite
import com.garlano.mynewsfree.model.local.room.entities.Genre
import com.garlano.mynewsfree.model.local.room.entities.Journal
import com.garlano.mynewsfree.model.local.room.entities.Language
import com.garlano.mynewsfree.model.local.room.entities.PersonalInfo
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
import com.garlano.mynewsfree.model.local.room.type_converters.SearchInfoTypeConverter
import com.garlano.mynewsfree.utils.SingletonHolder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Seventeen entities, each mapped to its own table. The version number must be raised whenever any
 * of them changes shape. exportSchema false stops Room from writing a schema file at build time.
 */
@Database(
        entities = [
            Favourite::class,
            PersonalInfo::class,
            Country::class,
            Journal::class,
            Recent::class,
            City::class,
            Genre::class,
            Language::class,

            Podcast::class,
            PodcastsTab::class,
            PodcastsTabPodcastJoin::class,
            PodcastsTabPodcastEpisodeJoin::class,
            PodcastEpisode::class,
            PodcastFavorite::class,
            PodcastFavoriteOfflineAction::class,
            DownloadPodcastEpisode::class,
            InProgressPodcastEpisode::class
        ],
        version = 30,
        exportSchema = false
)
/**
 * These converters apply to every entity and DAO in this database, so columns can hold types that
 * SQLite cannot store directly.
 */
@TypeConverters(SearchInfoTypeConverter::class, PodcastsTabTypeConverter::class)
abstract class MyNewsDatabase : RoomDatabase() {
    /**
     * Room generates the implementation behind each abstract DAO property; these eight cover the
     * non-podcast tables.
     */
    abstract val recentDao: RecentDao
    abstract val personalInfoDao: PersonalInfoDao
    abstract val countryDao: CountryDao
    abstract val journalDao: JournalDao
    abstract val favouritesDao: FavouritesDao
    abstract val cityDao: CityDao
    abstract val genreDao: GenreDao
    abstract val languageDao: LanguageDao

    /**
     * The remaining nine DAOs cover the podcast tables listed second in the entity array.
     */
    abstract val podcastDao: PodcastDao
    abstract val podcastsTabDao: PodcastsTabDao
    abstract val podcastsTabPodcastJoinDao: PodcastsTabPodcastJoinDao
    abstract val podcastsTabPodcastEpisodeJoinDao: PodcastsTabPodcastEpisodeJoinDao
    abstract val podcastEpisodeDao: PodcastEpisodeDao
    abstract val podcastFavoriteDao: PodcastFavoriteDao
    abstract val podcastFavoriteOfflineActionDao: PodcastFavoriteOfflineActionDao
    abstract val downloadPodcastEpisodeDao: DownloadPodcastEpisodeDao
    abstract val inProgressPodcastEpisodeDao: InProgressPodcastEpisodeDao

    /**
     * This lambda is the factory given to SingletonHolder. It builds from applicationContext so
     * the database does not keep a reference to an Activity or other short-lived context passed by
     * a caller.
     */
    companion object : SingletonHolder<MyNewsDatabase, Context>({ context ->
        Room.databaseBuilder(context.applicationContext, MyNewsDatabase::class.java, "my_news_database")
                .addCallback(object : RoomDatabase.Callback() {
                    // Room calls this only when the database file is newly created, after the
                    // tables exist, so the default row is written once per new file rather than on
                    // every open.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                        // The insert runs in a coroutine because Room rejects queries on the main
                        // thread by default. GlobalScope keeps the coroutine independent of any
                        // screen's lifecycle.
                        GlobalScope.launch {
                            // This goes back through getInstance rather than the raw db argument
                            // so the insert can use the typed DAO. The row must carry id 1,
                            // because the PersonalInfoDao queries only look at that id.
                            MyNewsDatabase.getInstance(context).personalInfoDao.createPersonalInfo(DEFAULT_PERSONAL_INFO_ENTITY)
                        }
                    }
                })
                .build()
    })
}
