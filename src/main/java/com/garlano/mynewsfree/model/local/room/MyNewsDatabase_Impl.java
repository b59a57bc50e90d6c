/*
 * Builds and manages the app's SQLite store on top of the Room runtime. createOpenHelper gives the
 * library a callback that creates, drops, opens and schema-checks seventeen tables. It also
 * switches on foreign-key enforcement and starts the invalidation tracker on every open. The
 * tracker watches the same seventeen table names listed in createInvalidationTracker, so observers
 * hear of writes to any of them. Seventeen getters each build their data-access object lazily on
 * first use and hand it this database instance. clearAllTables empties every table in one
 * transaction, then checkpoints the log and vacuums the file.
 */
package com.garlano.mynewsfree.model.local.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.garlano.mynewsfree.model.local.room.dao.PersonalInfoDao;
import com.garlano.mynewsfree.model.local.room.dao.PersonalInfoDao_Impl;
import com.garlano.mynewsfree.model.local.room.dao.journal.FavouritesDao;
import com.garlano.mynewsfree.model.local.room.dao.journal.FavouritesDao_Impl;
import com.garlano.mynewsfree.model.local.room.dao.journal.GenreDao;
import com.garlano.mynewsfree.model.local.room.dao.journal.GenreDao_Impl;
import com.garlano.mynewsfree.model.local.room.dao.journal.JournalDao;
import com.garlano.mynewsfree.model.local.room.dao.journal.JournalDao_Impl;
import com.garlano.mynewsfree.model.local.room.dao.journal.RecentDao;
import com.garlano.mynewsfree.model.local.room.dao.journal.RecentDao_Impl;
import com.garlano.mynewsfree.model.local.room.dao.location.CityDao;
import com.garlano.mynewsfree.model.local.room.dao.location.CityDao_Impl;
import com.garlano.mynewsfree.model.local.room.dao.location.CountryDao;
import com.garlano.mynewsfree.model.local.room.dao.location.CountryDao_Impl;
import com.garlano.mynewsfree.model.local.room.dao.location.LanguageDao;
import com.garlano.mynewsfree.model.local.room.dao.location.LanguageDao_Impl;
import com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.PodcastsTabDao;
import com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.PodcastsTabDao_Impl;
import com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.episodes.DownloadPodcastEpisodeDao;
import com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.episodes.DownloadPodcastEpisodeDao_Impl;
import com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.episodes.InProgressPodcastEpisodeDao;
import com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.episodes.InProgressPodcastEpisodeDao_Impl;
import com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.episodes.PodcastEpisodeDao;
import com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.episodes.PodcastEpisodeDao_Impl;
import com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.episodes.PodcastsTabPodcastEpisodeJoinDao;
import com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.episodes.PodcastsTabPodcastEpisodeJoinDao_Impl;
import com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.podcasts.PodcastDao;
import com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.podcasts.PodcastDao_Impl;
import com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.podcasts.PodcastFavoriteDao;
import com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.podcasts.PodcastFavoriteDao_Impl;
import com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.podcasts.PodcastFavoriteOfflineActionDao;
import com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.podcasts.PodcastFavoriteOfflineActionDao_Impl;
import com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.podcasts.PodcastsTabPodcastJoinDao;
import com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.podcasts.PodcastsTabPodcastJoinDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Fills in the abstract hooks and getters of MyNewsDatabase. Every data-access object built here
 * receives this instance as its constructor argument, and all lazy getters lock on it, so one
 * monitor guards every first-time construction.
 */
public final class MyNewsDatabase_Impl extends MyNewsDatabase {
  /**
   * Cached DAO, null until getFavouritesDao first runs. It is volatile so a thread that takes the
   * unlocked fast path in the getter sees a fully built object once another thread has stored it.
   */
  private volatile FavouritesDao _favouritesDao;

  /**
   * Same lazy cache pattern as the field above. It is filled once by getCountryDao and never reset
   * afterwards.
   */
  private volatile CountryDao _countryDao;

  /**
   * Lazily filled by getPersonalInfoDao under the shared lock on this instance.
   */
  private volatile PersonalInfoDao _personalInfoDao;

  /**
   * Lazily filled by getJournalDao; it stays null until the first call.
   */
  private volatile JournalDao _journalDao;

  /**
   * Lazily filled by getRecentDao; volatile for the same unlocked read as the other caches.
   */
  private volatile RecentDao _recentDao;

  /**
   * Lazily filled by getCityDao.
   */
  private volatile CityDao _cityDao;

  /**
   * Lazily filled by getGenreDao.
   */
  private volatile GenreDao _genreDao;

  /**
   * Lazily filled by getLanguageDao.
   */
  private volatile LanguageDao _languageDao;

  /**
   * Lazily filled by getPodcastsTabDao.
   */
  private volatile PodcastsTabDao _podcastsTabDao;

  /**
   * Lazily filled by getPodcastDao.
   */
  private volatile PodcastDao _podcastDao;

  /**
   * Lazily filled by getPodcastsTabPodcastJoinDao.
   */
  private volatile PodcastsTabPodcastJoinDao _podcastsTabPodcastJoinDao;

  /**
   * Lazily filled by getPodcastEpisodeDao.
   */
  private volatile PodcastEpisodeDao _podcastEpisodeDao;

  /**
   * Lazily filled by getPodcastsTabPodcastEpisodeJoinDao.
   */
  private volatile PodcastsTabPodcastEpisodeJoinDao _podcastsTabPodcastEpisodeJoinDao;

  /**
   * Lazily filled by getPodcastFavoriteDao.
   */
  private volatile PodcastFavoriteDao _podcastFavoriteDao;

  /**
   * Lazily filled by getPodcastFavoriteOfflineActionDao.
   */
  private volatile PodcastFavoriteOfflineActionDao _podcastFavoriteOfflineActionDao;

  /**
   * Lazily filled by getDownloadPodcastEpisodeDao.
   */
  private volatile DownloadPodcastEpisodeDao _downloadPodcastEpisodeDao;

  /**
   * Lazily filled by getInProgressPodcastEpisodeDao, the last of the seventeen cached DAOs.
   */
  private volatile InProgressPodcastEpisodeDao _inProgressPodcastEpisodeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(30) sets the schema version. Changing any CREATE statement or expected TableInfo
    // below calls for raising this number along with a matching migration, otherwise files already
    // on devices will no longer match what the code expects.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(30) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT keeps SQLite from reusing an id that belonged to a deleted row. ON DELETE
        // CASCADE removes a journal's Favourite rows when that Journal row is deleted, but only on
        // connections where onOpen has switched foreign keys on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Favourite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `journal_id` INTEGER NOT NULL, FOREIGN KEY(`journal_id`) REFERENCES `Journal`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The index leads with journal_id, so cascade deletes and lookups by journal can seek into
        // Favourite instead of scanning every row.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Favourite_journal_id_id` ON `Favourite` (`journal_id`, `id`)");
        // Both references use ON DELETE SET NULL, which is why country_id and selected_language_id
        // are nullable. Deleting a Country or Language row blanks the matching choice and keeps
        // the PersonalInfo row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PersonalInfo` (`id` INTEGER NOT NULL, `is_pro` INTEGER NOT NULL, `country_id` INTEGER, `selected_language_id` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`country_id`) REFERENCES `Country`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`selected_language_id`) REFERENCES `Language`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PersonalInfo_country_id_id` ON `PersonalInfo` (`country_id`, `id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PersonalInfo_selected_language_id_id` ON `PersonalInfo` (`selected_language_id`, `id`)");
        // Country has no foreign keys of its own. City, Journal and PersonalInfo all point at it,
        // so deleting a Country row cascades into City and Journal and sets
        // PersonalInfo.country_id to NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Country` (`id` INTEGER NOT NULL, `country_name` TEXT NOT NULL, `image_url` TEXT NOT NULL, `iso_code` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Three of the id columns reference parent tables with CASCADE, so one delete can chain.
        // Removing Country 5 removes its City rows, then their Journal rows, then those journals'
        // Favourite and Recent rows. language_id has no constraint and is never checked against
        // Language.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Journal` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `image_url` TEXT NOT NULL, `page_url` TEXT NOT NULL, `country_id` INTEGER, `city_id` INTEGER, `genre_id` INTEGER, `read_count` INTEGER NOT NULL, `classification` INTEGER NOT NULL, `language_id` INTEGER, `code` TEXT, `name` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`country_id`) REFERENCES `Country`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`city_id`) REFERENCES `City`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`genre_id`) REFERENCES `Genre`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Journal_country_id_id` ON `Journal` (`country_id`, `id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Journal_city_id_id` ON `Journal` (`city_id`, `id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Journal_genre_id_id` ON `Journal` (`genre_id`, `id`)");
        // Recent uses the same AUTOINCREMENT id and cascading journal reference as Favourite.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Recent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `journal_id` INTEGER NOT NULL, FOREIGN KEY(`journal_id`) REFERENCES `Journal`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Recent_journal_id_id` ON `Recent` (`journal_id`, `id`)");
        // This unique index allows at most one Recent row per journal. A second plain insert for
        // journal_id 7 fails with a constraint error unless the statement uses a conflict clause
        // such as REPLACE.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Recent_journal_id` ON `Recent` (`journal_id`)");
        // Unlike Journal.country_id, this column is NOT NULL, so every city must belong to an
        // existing country while enforcement is on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `City` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `country_id` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`country_id`) REFERENCES `Country`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_City_country_id_id` ON `City` (`country_id`, `id`)");
        // Genre and Language have no outgoing references. Journal points at Genre with CASCADE,
        // and PersonalInfo points at Language with SET NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Genre` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Language` (`id` INTEGER NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // description is the only nullable Podcast column. The two counters are stored as INTEGER
        // and may not be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Podcast` (`id_podcast` INTEGER NOT NULL, `name_podcast` TEXT NOT NULL, `artist_name_podcast` TEXT NOT NULL, `image_url_small_podcast` TEXT NOT NULL, `image_url_large_podcast` TEXT NOT NULL, `description` TEXT, `n_subscribers_podcast` INTEGER NOT NULL, `n_episodes_podcast` INTEGER NOT NULL, PRIMARY KEY(`id_podcast`))");
        // This unique index on the key column is also listed in onValidateSchema. Removing it in
        // one place but not the other makes validation fail.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Podcast_id_podcast` ON `Podcast` (`id_podcast`)");
        // Tabs are keyed by text rather than by a number, and the join tables reference that text
        // key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PodcastsTab` (`key_home_tab` TEXT NOT NULL, `name_home_tab` TEXT NOT NULL, `type_home_tab` INTEGER NOT NULL, PRIMARY KEY(`key_home_tab`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_PodcastsTab_key_home_tab` ON `PodcastsTab` (`key_home_tab`)");
        // The composite primary key lets each tab and podcast pair appear only once, and n_ord
        // holds a separate ordering value. The references use NO ACTION, so with enforcement on,
        // deleting a PodcastsTab or Podcast row still used here is rejected rather than cascaded.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PodcastsTabPodcastJoin` (`tab_key_home_tab_podcasts_join` TEXT NOT NULL, `id_podcast_home_tab_podcasts_join` INTEGER NOT NULL, `n_ord_home_tab_podcasts_join` INTEGER NOT NULL, PRIMARY KEY(`tab_key_home_tab_podcasts_join`, `id_podcast_home_tab_podcasts_join`), FOREIGN KEY(`tab_key_home_tab_podcasts_join`) REFERENCES `PodcastsTab`(`key_home_tab`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`id_podcast_home_tab_podcasts_join`) REFERENCES `Podcast`(`id_podcast`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Three-part primary key: one row per tab, podcast and episode triple. It references
        // PodcastEpisode, which is created by the next statement; SQLite allows this forward
        // reference.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PodcastsTabPodcastEpisodeJoin` (`tab_key_home_tab_podcasts_episode_join` TEXT NOT NULL, `id_podcast_home_tab_podcasts_episode_join` INTEGER NOT NULL, `id_podcast_episode_home_tab_podcasts_episode_join` INTEGER NOT NULL, `n_ord_home_tab_podcasts_episode_join` INTEGER NOT NULL, PRIMARY KEY(`tab_key_home_tab_podcasts_episode_join`, `id_podcast_home_tab_podcasts_episode_join`, `id_podcast_episode_home_tab_podcasts_episode_join`), FOREIGN KEY(`tab_key_home_tab_podcasts_episode_join`) REFERENCES `PodcastsTab`(`key_home_tab`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`id_podcast_home_tab_podcasts_episode_join`) REFERENCES `Podcast`(`id_podcast`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`id_podcast_episode_home_tab_podcasts_episode_join`) REFERENCES `PodcastEpisode`(`id_episode_podcast_episode`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Each episode must point at an existing Podcast row while enforcement is on. NO ACTION
        // blocks deleting a podcast that still has episodes. The publish date is kept as text next
        // to a separate integer timestamp column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PodcastEpisode` (`id_episode_podcast_episode` INTEGER NOT NULL, `id_podcast_podcast_episode` INTEGER NOT NULL, `title_podcast_episode` TEXT NOT NULL, `media_url_podcast_episode` TEXT NOT NULL, `duration_podcast_episode` INTEGER NOT NULL, `publish_date_podcast_episode` TEXT NOT NULL, `parsed_date_timestamp_podcast_episode` INTEGER NOT NULL, `is_explicit_timestamp_podcast_episode` INTEGER NOT NULL, PRIMARY KEY(`id_episode_podcast_episode`), FOREIGN KEY(`id_podcast_podcast_episode`) REFERENCES `Podcast`(`id_podcast`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // The episode id is already the primary key, so this unique pair index still permits only
        // one row per episode. It must stay in step with the matching entry in onValidateSchema.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_PodcastEpisode_id_episode_podcast_episode_id_podcast_podcast_episode` ON `PodcastEpisode` (`id_episode_podcast_episode`, `id_podcast_podcast_episode`)");
        // PodcastFavorite has no reference to Podcast, so a favourite row can hold a podcast id
        // that has no Podcast row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PodcastFavorite` (`id_podcast_podcast_favorite` INTEGER NOT NULL, `timestamp_podcast_favorite` INTEGER NOT NULL, `n_ord_podcast_favorite` INTEGER NOT NULL, PRIMARY KEY(`id_podcast_podcast_favorite`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_PodcastFavorite_id_podcast_podcast_favorite` ON `PodcastFavorite` (`id_podcast_podcast_favorite`)");
        // The queued actions get AUTOINCREMENT ids, so ids never go back to earlier values after
        // deletions. Each row also carries its own timestamp and n_ord columns, and nothing ties
        // the rows to Podcast.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PodcastFavoriteOfflineAction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `action_favorite_off_offline_action` TEXT NOT NULL, `id_podcast_favorite_off_offline_action` INTEGER NOT NULL, `timestamp_favorite_off_offline_action` INTEGER NOT NULL, `n_ord_favorite_off_offline_action` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_PodcastFavoriteOfflineAction_id` ON `PodcastFavoriteOfflineAction` (`id`)");
        // The unique index on the episode id column allows one download row per episode. There is
        // no reference to PodcastEpisode, so download rows survive deletion of the episode they
        // name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadPodcastEpisode` (`id_download_podcast_episode` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `finish_podcast_episode_download` INTEGER NOT NULL, `episode_id_download_podcast_episode` INTEGER NOT NULL, `timestamp_added_podcast_episode_download` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DownloadPodcastEpisode_episode_id_download_podcast_episode` ON `DownloadPodcastEpisode` (`episode_id_download_podcast_episode`)");
        // watch_percentage is REAL, a floating-point column. episode_id is both primary key and
        // unique index, so each episode has at most one progress row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InProgressPodcastEpisode` (`episode_id` INTEGER NOT NULL, `watch_percentage` REAL NOT NULL, PRIMARY KEY(`episode_id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_InProgressPodcastEpisode_episode_id` ON `InProgressPodcastEpisode` (`episode_id`)");
        // room_master_table is left out of dropAllTables, clearAllTables and the invalidation
        // tracker list, so it survives a destructive migration and table clears.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row however often this runs. The
        // stored string must equal the first hash passed to RoomOpenHelper below, so the two
        // literals have to change together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ce9f1a32f9ee5c5bdad96e6ada1bfae4')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Favourite`");
        _db.execSQL("DROP TABLE IF EXISTS `PersonalInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `Country`");
        _db.execSQL("DROP TABLE IF EXISTS `Journal`");
        _db.execSQL("DROP TABLE IF EXISTS `Recent`");
        _db.execSQL("DROP TABLE IF EXISTS `City`");
        _db.execSQL("DROP TABLE IF EXISTS `Genre`");
        _db.execSQL("DROP TABLE IF EXISTS `Language`");
        _db.execSQL("DROP TABLE IF EXISTS `Podcast`");
        _db.execSQL("DROP TABLE IF EXISTS `PodcastsTab`");
        _db.execSQL("DROP TABLE IF EXISTS `PodcastsTabPodcastJoin`");
        _db.execSQL("DROP TABLE IF EXISTS `PodcastsTabPodcastEpisodeJoin`");
        _db.execSQL("DROP TABLE IF EXISTS `PodcastEpisode`");
        _db.execSQL("DROP TABLE IF EXISTS `PodcastFavorite`");
        _db.execSQL("DROP TABLE IF EXISTS `PodcastFavoriteOfflineAction`");
        _db.execSQL("DROP TABLE IF EXISTS `DownloadPodcastEpisode`");
        _db.execSQL("DROP TABLE IF EXISTS `InProgressPodcastEpisode`");
        // mCallbacks is null when no callbacks were registered on the builder, so each notifying
        // loop is guarded. The loop iterates by index over a cached size.
        if (mCallbacks != null) {
          for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
            mCallbacks.get(i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
            mCallbacks.get(i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection in the base-class field before the tracker and the callbacks below
        // run.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Starts change tracking on this connection for the tables named in
        // createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
            mCallbacks.get(i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map capacity equals the number of columns the table declares; here that is 2.
        final HashMap<String, TableInfo.Column> _columnsFavourite = new HashMap<String, TableInfo.Column>(2);
        // The Column arguments are name, declared type, NOT NULL flag, position in the primary key
        // (0 for no part, 1 for first key column), default value, and source of the definition.
        // Here id is the only key column, so its position is 1.
        _columnsFavourite.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 0 marks journal_id as outside the primary key, and true means it is NOT NULL.
        _columnsFavourite.put("journal_id", new TableInfo.Column("journal_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavourite = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are referenced table, on-delete action, on-update action, local
        // columns and referenced columns. The action names must match the CREATE statement, so
        // CASCADE here pairs with ON DELETE CASCADE there.
        _foreignKeysFavourite.add(new TableInfo.ForeignKey("Journal", "CASCADE", "NO ACTION", Arrays.asList("journal_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFavourite = new HashSet<TableInfo.Index>(1);
        // The Index arguments are name, unique flag and ordered column list. The order journal_id
        // then id must match the CREATE INDEX statement.
        _indicesFavourite.add(new TableInfo.Index("index_Favourite_journal_id_id", false, Arrays.asList("journal_id", "id")));
        final TableInfo _infoFavourite = new TableInfo("Favourite", _columnsFavourite, _foreignKeysFavourite, _indicesFavourite);
        final TableInfo _existingFavourite = TableInfo.read(_db, "Favourite");
        // equals compares columns, foreign keys and indexes. On a mismatch, the result carries the
        // entity class together with both the expected and found descriptions, and RoomOpenHelper
        // reports that text when it rejects the open.
        if (! _infoFavourite.equals(_existingFavourite)) {
          return new RoomOpenHelper.ValidationResult(false, "Favourite(com.garlano.mynewsfree.model.local.room.entities.Favourite).\n"
                  + " Expected:\n" + _infoFavourite + "\n"
                  + " Found:\n" + _existingFavourite);
        }
        // PersonalInfo: four columns, two foreign keys and two indexes are expected.
        final HashMap<String, TableInfo.Column> _columnsPersonalInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsPersonalInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalInfo.put("is_pro", new TableInfo.Column("is_pro", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The false NOT NULL flag matches the nullable column required by the SET NULL action
        // below. The same applies to selected_language_id.
        _columnsPersonalInfo.put("country_id", new TableInfo.Column("country_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalInfo.put("selected_language_id", new TableInfo.Column("selected_language_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonalInfo = new HashSet<TableInfo.ForeignKey>(2);
        // SET NULL must be spelled exactly as TableInfo reads it back from the file, or the
        // equality check fails even though the table works.
        _foreignKeysPersonalInfo.add(new TableInfo.ForeignKey("Country", "SET NULL", "NO ACTION", Arrays.asList("country_id"), Arrays.asList("id")));
        _foreignKeysPersonalInfo.add(new TableInfo.ForeignKey("Language", "SET NULL", "NO ACTION", Arrays.asList("selected_language_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPersonalInfo = new HashSet<TableInfo.Index>(2);
        _indicesPersonalInfo.add(new TableInfo.Index("index_PersonalInfo_country_id_id", false, Arrays.asList("country_id", "id")));
        _indicesPersonalInfo.add(new TableInfo.Index("index_PersonalInfo_selected_language_id_id", false, Arrays.asList("selected_language_id", "id")));
        final TableInfo _infoPersonalInfo = new TableInfo("PersonalInfo", _columnsPersonalInfo, _foreignKeysPersonalInfo, _indicesPersonalInfo);
        final TableInfo _existingPersonalInfo = TableInfo.read(_db, "PersonalInfo");
        if (! _infoPersonalInfo.equals(_existingPersonalInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "PersonalInfo(com.garlano.mynewsfree.model.local.room.entities.PersonalInfo).\n"
                  + " Expected:\n" + _infoPersonalInfo + "\n"
                  + " Found:\n" + _existingPersonalInfo);
        }
        // Country declares four text or integer columns and no references or indexes.
        final HashMap<String, TableInfo.Column> _columnsCountry = new HashMap<String, TableInfo.Column>(4);
        _columnsCountry.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("country_name", new TableInfo.Column("country_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("iso_code", new TableInfo.Column("iso_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets are still passed so that equals can compare them against the file's own empty
        // lists. A stray index added to Country in the file would make validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountry = new TableInfo("Country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
        final TableInfo _existingCountry = TableInfo.read(_db, "Country");
        if (! _infoCountry.equals(_existingCountry)) {
          return new RoomOpenHelper.ValidationResult(false, "Country(com.garlano.mynewsfree.model.local.room.entities.Country).\n"
                  + " Expected:\n" + _infoCountry + "\n"
                  + " Found:\n" + _existingCountry);
        }
        // Journal expects twelve columns, which matches the capacity of 12.
        final HashMap<String, TableInfo.Column> _columnsJournal = new HashMap<String, TableInfo.Column>(12);
        _columnsJournal.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJournal.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJournal.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJournal.put("page_url", new TableInfo.Column("page_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJournal.put("country_id", new TableInfo.Column("country_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJournal.put("city_id", new TableInfo.Column("city_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJournal.put("genre_id", new TableInfo.Column("genre_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJournal.put("read_count", new TableInfo.Column("read_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJournal.put("classification", new TableInfo.Column("classification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // language_id, code and name are nullable and, unlike the three id columns above them,
        // none of them has a foreign key.
        _columnsJournal.put("language_id", new TableInfo.Column("language_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJournal.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJournal.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Only three foreign keys are expected, for country, city and genre, matching the CREATE
        // statement that leaves language_id unconstrained.
        final HashSet<TableInfo.ForeignKey> _foreignKeysJournal = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysJournal.add(new TableInfo.ForeignKey("Country", "CASCADE", "NO ACTION", Arrays.asList("country_id"), Arrays.asList("id")));
        _foreignKeysJournal.add(new TableInfo.ForeignKey("City", "CASCADE", "NO ACTION", Arrays.asList("city_id"), Arrays.asList("id")));
        _foreignKeysJournal.add(new TableInfo.ForeignKey("Genre", "CASCADE", "NO ACTION", Arrays.asList("genre_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesJournal = new HashSet<TableInfo.Index>(3);
        _indicesJournal.add(new TableInfo.Index("index_Journal_country_id_id", false, Arrays.asList("country_id", "id")));
        _indicesJournal.add(new TableInfo.Index("index_Journal_city_id_id", false, Arrays.asList("city_id", "id")));
        _indicesJournal.add(new TableInfo.Index("index_Journal_genre_id_id", false, Arrays.asList("genre_id", "id")));
        final TableInfo _infoJournal = new TableInfo("Journal", _columnsJournal, _foreignKeysJournal, _indicesJournal);
        final TableInfo _existingJournal = TableInfo.read(_db, "Journal");
        if (! _infoJournal.equals(_existingJournal)) {
          return new RoomOpenHelper.ValidationResult(false, "Journal(com.garlano.mynewsfree.model.local.room.entities.Journal).\n"
                  + " Expected:\n" + _infoJournal + "\n"
                  + " Found:\n" + _existingJournal);
        }
        // Recent mirrors Favourite except for its extra unique index.
        final HashMap<String, TableInfo.Column> _columnsRecent = new HashMap<String, TableInfo.Column>(2);
        _columnsRecent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecent.put("journal_id", new TableInfo.Column("journal_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecent = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRecent.add(new TableInfo.ForeignKey("Journal", "CASCADE", "NO ACTION", Arrays.asList("journal_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRecent = new HashSet<TableInfo.Index>(2);
        _indicesRecent.add(new TableInfo.Index("index_Recent_journal_id_id", false, Arrays.asList("journal_id", "id")));
        // This is the only Recent index whose unique flag is true, so it enforces one row per
        // journal_id.
        _indicesRecent.add(new TableInfo.Index("index_Recent_journal_id", true, Arrays.asList("journal_id")));
        final TableInfo _infoRecent = new TableInfo("Recent", _columnsRecent, _foreignKeysRecent, _indicesRecent);
        final TableInfo _existingRecent = TableInfo.read(_db, "Recent");
        if (! _infoRecent.equals(_existingRecent)) {
          return new RoomOpenHelper.ValidationResult(false, "Recent(com.garlano.mynewsfree.model.local.room.entities.Recent).\n"
                  + " Expected:\n" + _infoRecent + "\n"
                  + " Found:\n" + _existingRecent);
        }
        // City expects country_id to be NOT NULL, unlike the nullable country_id in Journal.
        final HashMap<String, TableInfo.Column> _columnsCity = new HashMap<String, TableInfo.Column>(3);
        _columnsCity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("country_id", new TableInfo.Column("country_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCity.add(new TableInfo.ForeignKey("Country", "CASCADE", "NO ACTION", Arrays.asList("country_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCity = new HashSet<TableInfo.Index>(1);
        _indicesCity.add(new TableInfo.Index("index_City_country_id_id", false, Arrays.asList("country_id", "id")));
        final TableInfo _infoCity = new TableInfo("City", _columnsCity, _foreignKeysCity, _indicesCity);
        final TableInfo _existingCity = TableInfo.read(_db, "City");
        if (! _infoCity.equals(_existingCity)) {
          return new RoomOpenHelper.ValidationResult(false, "City(com.garlano.mynewsfree.model.local.room.entities.City).\n"
                  + " Expected:\n" + _infoCity + "\n"
                  + " Found:\n" + _existingCity);
        }
        // Genre: two NOT NULL columns and nothing else.
        final HashMap<String, TableInfo.Column> _columnsGenre = new HashMap<String, TableInfo.Column>(2);
        _columnsGenre.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenre.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGenre = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGenre = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGenre = new TableInfo("Genre", _columnsGenre, _foreignKeysGenre, _indicesGenre);
        final TableInfo _existingGenre = TableInfo.read(_db, "Genre");
        if (! _infoGenre.equals(_existingGenre)) {
          return new RoomOpenHelper.ValidationResult(false, "Genre(com.garlano.mynewsfree.model.local.room.entities.Genre).\n"
                  + " Expected:\n" + _infoGenre + "\n"
                  + " Found:\n" + _existingGenre);
        }
        // Language: three NOT NULL columns with no references or indexes.
        final HashMap<String, TableInfo.Column> _columnsLanguage = new HashMap<String, TableInfo.Column>(3);
        _columnsLanguage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLanguage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLanguage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLanguage = new TableInfo("Language", _columnsLanguage, _foreignKeysLanguage, _indicesLanguage);
        final TableInfo _existingLanguage = TableInfo.read(_db, "Language");
        if (! _infoLanguage.equals(_existingLanguage)) {
          return new RoomOpenHelper.ValidationResult(false, "Language(com.garlano.mynewsfree.model.local.room.entities.Language).\n"
                  + " Expected:\n" + _infoLanguage + "\n"
                  + " Found:\n" + _existingLanguage);
        }
        // Podcast expects eight columns, with id_podcast as the sole key column.
        final HashMap<String, TableInfo.Column> _columnsPodcast = new HashMap<String, TableInfo.Column>(8);
        _columnsPodcast.put("id_podcast", new TableInfo.Column("id_podcast", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcast.put("name_podcast", new TableInfo.Column("name_podcast", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcast.put("artist_name_podcast", new TableInfo.Column("artist_name_podcast", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcast.put("image_url_small_podcast", new TableInfo.Column("image_url_small_podcast", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcast.put("image_url_large_podcast", new TableInfo.Column("image_url_large_podcast", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // description is the only column with a false NOT NULL flag, matching the CREATE
        // statement.
        _columnsPodcast.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcast.put("n_subscribers_podcast", new TableInfo.Column("n_subscribers_podcast", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcast.put("n_episodes_podcast", new TableInfo.Column("n_episodes_podcast", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPodcast = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPodcast = new HashSet<TableInfo.Index>(1);
        // A unique index on the key column is expected, matching the CREATE UNIQUE INDEX
        // statement.
        _indicesPodcast.add(new TableInfo.Index("index_Podcast_id_podcast", true, Arrays.asList("id_podcast")));
        final TableInfo _infoPodcast = new TableInfo("Podcast", _columnsPodcast, _foreignKeysPodcast, _indicesPodcast);
        final TableInfo _existingPodcast = TableInfo.read(_db, "Podcast");
        if (! _infoPodcast.equals(_existingPodcast)) {
          return new RoomOpenHelper.ValidationResult(false, "Podcast(com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.podcasts.Podcast).\n"
                  + " Expected:\n" + _infoPodcast + "\n"
                  + " Found:\n" + _existingPodcast);
        }
        // The key column is TEXT at primary-key position 1.
        final HashMap<String, TableInfo.Column> _columnsPodcastsTab = new HashMap<String, TableInfo.Column>(3);
        _columnsPodcastsTab.put("key_home_tab", new TableInfo.Column("key_home_tab", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastsTab.put("name_home_tab", new TableInfo.Column("name_home_tab", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastsTab.put("type_home_tab", new TableInfo.Column("type_home_tab", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPodcastsTab = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPodcastsTab = new HashSet<TableInfo.Index>(1);
        _indicesPodcastsTab.add(new TableInfo.Index("index_PodcastsTab_key_home_tab", true, Arrays.asList("key_home_tab")));
        final TableInfo _infoPodcastsTab = new TableInfo("PodcastsTab", _columnsPodcastsTab, _foreignKeysPodcastsTab, _indicesPodcastsTab);
        final TableInfo _existingPodcastsTab = TableInfo.read(_db, "PodcastsTab");
        if (! _infoPodcastsTab.equals(_existingPodcastsTab)) {
          return new RoomOpenHelper.ValidationResult(false, "PodcastsTab(com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.PodcastsTab).\n"
                  + " Expected:\n" + _infoPodcastsTab + "\n"
                  + " Found:\n" + _existingPodcastsTab);
        }
        // The join table expects three columns and two NO ACTION references.
        final HashMap<String, TableInfo.Column> _columnsPodcastsTabPodcastJoin = new HashMap<String, TableInfo.Column>(3);
        // Positions 1 and 2 record the order of the composite key: tab key first, podcast id
        // second, as in PRIMARY KEY(tab key, podcast id). Swapping them in either place breaks the
        // match.
        _columnsPodcastsTabPodcastJoin.put("tab_key_home_tab_podcasts_join", new TableInfo.Column("tab_key_home_tab_podcasts_join", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastsTabPodcastJoin.put("id_podcast_home_tab_podcasts_join", new TableInfo.Column("id_podcast_home_tab_podcasts_join", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // n_ord is a plain NOT NULL integer at key position 0.
        _columnsPodcastsTabPodcastJoin.put("n_ord_home_tab_podcasts_join", new TableInfo.Column("n_ord_home_tab_podcasts_join", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPodcastsTabPodcastJoin = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysPodcastsTabPodcastJoin.add(new TableInfo.ForeignKey("PodcastsTab", "NO ACTION", "NO ACTION", Arrays.asList("tab_key_home_tab_podcasts_join"), Arrays.asList("key_home_tab")));
        _foreignKeysPodcastsTabPodcastJoin.add(new TableInfo.ForeignKey("Podcast", "NO ACTION", "NO ACTION", Arrays.asList("id_podcast_home_tab_podcasts_join"), Arrays.asList("id_podcast")));
        // No index is declared for this table; its composite primary key is not listed as an index
        // here.
        final HashSet<TableInfo.Index> _indicesPodcastsTabPodcastJoin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPodcastsTabPodcastJoin = new TableInfo("PodcastsTabPodcastJoin", _columnsPodcastsTabPodcastJoin, _foreignKeysPodcastsTabPodcastJoin, _indicesPodcastsTabPodcastJoin);
        final TableInfo _existingPodcastsTabPodcastJoin = TableInfo.read(_db, "PodcastsTabPodcastJoin");
        if (! _infoPodcastsTabPodcastJoin.equals(_existingPodcastsTabPodcastJoin)) {
          return new RoomOpenHelper.ValidationResult(false, "PodcastsTabPodcastJoin(com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.podcasts.PodcastsTabPodcastJoin).\n"
                  + " Expected:\n" + _infoPodcastsTabPodcastJoin + "\n"
                  + " Found:\n" + _existingPodcastsTabPodcastJoin);
        }
        // The episode join table expects four columns, and three of them form the key.
        final HashMap<String, TableInfo.Column> _columnsPodcastsTabPodcastEpisodeJoin = new HashMap<String, TableInfo.Column>(4);
        // Key positions 1, 2 and 3 follow the PRIMARY KEY clause: tab key, podcast id, then
        // episode id.
        _columnsPodcastsTabPodcastEpisodeJoin.put("tab_key_home_tab_podcasts_episode_join", new TableInfo.Column("tab_key_home_tab_podcasts_episode_join", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastsTabPodcastEpisodeJoin.put("id_podcast_home_tab_podcasts_episode_join", new TableInfo.Column("id_podcast_home_tab_podcasts_episode_join", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastsTabPodcastEpisodeJoin.put("id_podcast_episode_home_tab_podcasts_episode_join", new TableInfo.Column("id_podcast_episode_home_tab_podcasts_episode_join", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastsTabPodcastEpisodeJoin.put("n_ord_home_tab_podcasts_episode_join", new TableInfo.Column("n_ord_home_tab_podcasts_episode_join", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Three NO ACTION references are expected, one each to PodcastsTab, Podcast and
        // PodcastEpisode.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPodcastsTabPodcastEpisodeJoin = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysPodcastsTabPodcastEpisodeJoin.add(new TableInfo.ForeignKey("PodcastsTab", "NO ACTION", "NO ACTION", Arrays.asList("tab_key_home_tab_podcasts_episode_join"), Arrays.asList("key_home_tab")));
        _foreignKeysPodcastsTabPodcastEpisodeJoin.add(new TableInfo.ForeignKey("Podcast", "NO ACTION", "NO ACTION", Arrays.asList("id_podcast_home_tab_podcasts_episode_join"), Arrays.asList("id_podcast")));
        _foreignKeysPodcastsTabPodcastEpisodeJoin.add(new TableInfo.ForeignKey("PodcastEpisode", "NO ACTION", "NO ACTION", Arrays.asList("id_podcast_episode_home_tab_podcasts_episode_join"), Arrays.asList("id_episode_podcast_episode")));
        final HashSet<TableInfo.Index> _indicesPodcastsTabPodcastEpisodeJoin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPodcastsTabPodcastEpisodeJoin = new TableInfo("PodcastsTabPodcastEpisodeJoin", _columnsPodcastsTabPodcastEpisodeJoin, _foreignKeysPodcastsTabPodcastEpisodeJoin, _indicesPodcastsTabPodcastEpisodeJoin);
        final TableInfo _existingPodcastsTabPodcastEpisodeJoin = TableInfo.read(_db, "PodcastsTabPodcastEpisodeJoin");
        if (! _infoPodcastsTabPodcastEpisodeJoin.equals(_existingPodcastsTabPodcastEpisodeJoin)) {
          return new RoomOpenHelper.ValidationResult(false, "PodcastsTabPodcastEpisodeJoin(com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.episodes.PodcastsTabPodcastEpisodeJoin).\n"
                  + " Expected:\n" + _infoPodcastsTabPodcastEpisodeJoin + "\n"
                  + " Found:\n" + _existingPodcastsTabPodcastEpisodeJoin);
        }
        // PodcastEpisode expects eight NOT NULL columns, with the episode id as the only key
        // column.
        final HashMap<String, TableInfo.Column> _columnsPodcastEpisode = new HashMap<String, TableInfo.Column>(8);
        _columnsPodcastEpisode.put("id_episode_podcast_episode", new TableInfo.Column("id_episode_podcast_episode", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastEpisode.put("id_podcast_podcast_episode", new TableInfo.Column("id_podcast_podcast_episode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastEpisode.put("title_podcast_episode", new TableInfo.Column("title_podcast_episode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastEpisode.put("media_url_podcast_episode", new TableInfo.Column("media_url_podcast_episode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastEpisode.put("duration_podcast_episode", new TableInfo.Column("duration_podcast_episode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastEpisode.put("publish_date_podcast_episode", new TableInfo.Column("publish_date_podcast_episode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastEpisode.put("parsed_date_timestamp_podcast_episode", new TableInfo.Column("parsed_date_timestamp_podcast_episode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastEpisode.put("is_explicit_timestamp_podcast_episode", new TableInfo.Column("is_explicit_timestamp_podcast_episode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPodcastEpisode = new HashSet<TableInfo.ForeignKey>(1);
        // This single reference to Podcast uses NO ACTION on both delete and update.
        _foreignKeysPodcastEpisode.add(new TableInfo.ForeignKey("Podcast", "NO ACTION", "NO ACTION", Arrays.asList("id_podcast_podcast_episode"), Arrays.asList("id_podcast")));
        final HashSet<TableInfo.Index> _indicesPodcastEpisode = new HashSet<TableInfo.Index>(1);
        // A unique index is expected over the episode id and the podcast id, in that order.
        _indicesPodcastEpisode.add(new TableInfo.Index("index_PodcastEpisode_id_episode_podcast_episode_id_podcast_podcast_episode", true, Arrays.asList("id_episode_podcast_episode", "id_podcast_podcast_episode")));
        final TableInfo _infoPodcastEpisode = new TableInfo("PodcastEpisode", _columnsPodcastEpisode, _foreignKeysPodcastEpisode, _indicesPodcastEpisode);
        final TableInfo _existingPodcastEpisode = TableInfo.read(_db, "PodcastEpisode");
        if (! _infoPodcastEpisode.equals(_existingPodcastEpisode)) {
          return new RoomOpenHelper.ValidationResult(false, "PodcastEpisode(com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.episodes.PodcastEpisode).\n"
                  + " Expected:\n" + _infoPodcastEpisode + "\n"
                  + " Found:\n" + _existingPodcastEpisode);
        }
        // PodcastFavorite: three columns, keyed by the podcast id, with no references.
        final HashMap<String, TableInfo.Column> _columnsPodcastFavorite = new HashMap<String, TableInfo.Column>(3);
        _columnsPodcastFavorite.put("id_podcast_podcast_favorite", new TableInfo.Column("id_podcast_podcast_favorite", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastFavorite.put("timestamp_podcast_favorite", new TableInfo.Column("timestamp_podcast_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastFavorite.put("n_ord_podcast_favorite", new TableInfo.Column("n_ord_podcast_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPodcastFavorite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPodcastFavorite = new HashSet<TableInfo.Index>(1);
        _indicesPodcastFavorite.add(new TableInfo.Index("index_PodcastFavorite_id_podcast_podcast_favorite", true, Arrays.asList("id_podcast_podcast_favorite")));
        final TableInfo _infoPodcastFavorite = new TableInfo("PodcastFavorite", _columnsPodcastFavorite, _foreignKeysPodcastFavorite, _indicesPodcastFavorite);
        final TableInfo _existingPodcastFavorite = TableInfo.read(_db, "PodcastFavorite");
        if (! _infoPodcastFavorite.equals(_existingPodcastFavorite)) {
          return new RoomOpenHelper.ValidationResult(false, "PodcastFavorite(com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.podcasts.PodcastFavorite).\n"
                  + " Expected:\n" + _infoPodcastFavorite + "\n"
                  + " Found:\n" + _existingPodcastFavorite);
        }
        // Five NOT NULL columns are expected, keyed by the AUTOINCREMENT id.
        final HashMap<String, TableInfo.Column> _columnsPodcastFavoriteOfflineAction = new HashMap<String, TableInfo.Column>(5);
        _columnsPodcastFavoriteOfflineAction.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastFavoriteOfflineAction.put("action_favorite_off_offline_action", new TableInfo.Column("action_favorite_off_offline_action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastFavoriteOfflineAction.put("id_podcast_favorite_off_offline_action", new TableInfo.Column("id_podcast_favorite_off_offline_action", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastFavoriteOfflineAction.put("timestamp_favorite_off_offline_action", new TableInfo.Column("timestamp_favorite_off_offline_action", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastFavoriteOfflineAction.put("n_ord_favorite_off_offline_action", new TableInfo.Column("n_ord_favorite_off_offline_action", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPodcastFavoriteOfflineAction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPodcastFavoriteOfflineAction = new HashSet<TableInfo.Index>(1);
        // This unique index covers the key column id, as declared in createAllTables.
        _indicesPodcastFavoriteOfflineAction.add(new TableInfo.Index("index_PodcastFavoriteOfflineAction_id", true, Arrays.asList("id")));
        final TableInfo _infoPodcastFavoriteOfflineAction = new TableInfo("PodcastFavoriteOfflineAction", _columnsPodcastFavoriteOfflineAction, _foreignKeysPodcastFavoriteOfflineAction, _indicesPodcastFavoriteOfflineAction);
        final TableInfo _existingPodcastFavoriteOfflineAction = TableInfo.read(_db, "PodcastFavoriteOfflineAction");
        if (! _infoPodcastFavoriteOfflineAction.equals(_existingPodcastFavoriteOfflineAction)) {
          return new RoomOpenHelper.ValidationResult(false, "PodcastFavoriteOfflineAction(com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.podcasts.PodcastFavoriteOfflineAction).\n"
                  + " Expected:\n" + _infoPodcastFavoriteOfflineAction + "\n"
                  + " Found:\n" + _existingPodcastFavoriteOfflineAction);
        }
        // DownloadPodcastEpisode expects four integer columns and no references.
        final HashMap<String, TableInfo.Column> _columnsDownloadPodcastEpisode = new HashMap<String, TableInfo.Column>(4);
        _columnsDownloadPodcastEpisode.put("id_download_podcast_episode", new TableInfo.Column("id_download_podcast_episode", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadPodcastEpisode.put("finish_podcast_episode_download", new TableInfo.Column("finish_podcast_episode_download", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadPodcastEpisode.put("episode_id_download_podcast_episode", new TableInfo.Column("episode_id_download_podcast_episode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadPodcastEpisode.put("timestamp_added_podcast_episode_download", new TableInfo.Column("timestamp_added_podcast_episode_download", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadPodcastEpisode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadPodcastEpisode = new HashSet<TableInfo.Index>(1);
        // The unique index on the episode id column is what limits downloads to one row per
        // episode.
        _indicesDownloadPodcastEpisode.add(new TableInfo.Index("index_DownloadPodcastEpisode_episode_id_download_podcast_episode", true, Arrays.asList("episode_id_download_podcast_episode")));
        final TableInfo _infoDownloadPodcastEpisode = new TableInfo("DownloadPodcastEpisode", _columnsDownloadPodcastEpisode, _foreignKeysDownloadPodcastEpisode, _indicesDownloadPodcastEpisode);
        final TableInfo _existingDownloadPodcastEpisode = TableInfo.read(_db, "DownloadPodcastEpisode");
        if (! _infoDownloadPodcastEpisode.equals(_existingDownloadPodcastEpisode)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadPodcastEpisode(com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.episodes.DownloadPodcastEpisode).\n"
                  + " Expected:\n" + _infoDownloadPodcastEpisode + "\n"
                  + " Found:\n" + _existingDownloadPodcastEpisode);
        }
        // InProgressPodcastEpisode: two columns keyed by episode_id.
        final HashMap<String, TableInfo.Column> _columnsInProgressPodcastEpisode = new HashMap<String, TableInfo.Column>(2);
        _columnsInProgressPodcastEpisode.put("episode_id", new TableInfo.Column("episode_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The declared type must read back as REAL from the file, or the check fails.
        _columnsInProgressPodcastEpisode.put("watch_percentage", new TableInfo.Column("watch_percentage", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInProgressPodcastEpisode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInProgressPodcastEpisode = new HashSet<TableInfo.Index>(1);
        _indicesInProgressPodcastEpisode.add(new TableInfo.Index("index_InProgressPodcastEpisode_episode_id", true, Arrays.asList("episode_id")));
        final TableInfo _infoInProgressPodcastEpisode = new TableInfo("InProgressPodcastEpisode", _columnsInProgressPodcastEpisode, _foreignKeysInProgressPodcastEpisode, _indicesInProgressPodcastEpisode);
        final TableInfo _existingInProgressPodcastEpisode = TableInfo.read(_db, "InProgressPodcastEpisode");
        if (! _infoInProgressPodcastEpisode.equals(_existingInProgressPodcastEpisode)) {
          return new RoomOpenHelper.ValidationResult(false, "InProgressPodcastEpisode(com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.episodes.InProgressPodcastEpisode).\n"
                  + " Expected:\n" + _infoInProgressPodcastEpisode + "\n"
                  + " Found:\n" + _existingInProgressPodcastEpisode);
        }
        // Reached only when all seventeen tables matched, so the message is null.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ce9f1a32f9ee5c5bdad96e6ada1bfae4", "71d476c5dad4ac72df07c33f28e8c0f0");
    // The callback is attached to the file name from the configuration. Under
    // SupportSQLiteOpenHelper conventions, a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the builder's choice decides which SQLite
    // implementation opens the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No full-text shadow tables and no views exist, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the CREATE TABLE names exactly. room_master_table is deliberately
    // absent.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Favourite","PersonalInfo","Country","Journal","Recent","City","Genre","Language","Podcast","PodcastsTab","PodcastsTabPodcastJoin","PodcastsTabPodcastEpisodeJoin","PodcastEpisode","PodcastFavorite","PodcastFavoriteOfflineAction","DownloadPodcastEpisode","InProgressPodcastEpisode");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // From Lollipop onward, foreign-key checks are deferred inside the transaction. Older
    // platforms switch enforcement off outright instead, and that has to happen before the
    // transaction begins, because SQLite ignores foreign_keys changes made inside one.
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // The transaction is opened through the base class so that all deletes commit or roll back
      // as one unit.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Deferral moves the checks to commit time, so the delete order does not matter. For
        // example, Podcast is cleared before PodcastEpisode, whose NO ACTION reference would
        // reject that delete if checked at once. By commit, PodcastEpisode is empty as well, so no
        // violation remains.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // With enforcement on, deleting Favourite first and Country later is harmless. Country's
      // cascade would reach City, Journal, Favourite and Recent anyway, and each explicit DELETE
      // then finds fewer or no rows. On the older path no cascade fires, so each table is cleared
      // only by its own statement.
      _db.execSQL("DELETE FROM `Favourite`");
      _db.execSQL("DELETE FROM `PersonalInfo`");
      _db.execSQL("DELETE FROM `Country`");
      _db.execSQL("DELETE FROM `Journal`");
      _db.execSQL("DELETE FROM `Recent`");
      _db.execSQL("DELETE FROM `City`");
      _db.execSQL("DELETE FROM `Genre`");
      _db.execSQL("DELETE FROM `Language`");
      // The join tables are cleared before Podcast and PodcastsTab, which they reference.
      _db.execSQL("DELETE FROM `PodcastsTabPodcastJoin`");
      _db.execSQL("DELETE FROM `PodcastsTabPodcastEpisodeJoin`");
      _db.execSQL("DELETE FROM `Podcast`");
      _db.execSQL("DELETE FROM `PodcastsTab`");
      _db.execSQL("DELETE FROM `PodcastEpisode`");
      _db.execSQL("DELETE FROM `PodcastFavorite`");
      _db.execSQL("DELETE FROM `PodcastFavoriteOfflineAction`");
      _db.execSQL("DELETE FROM `DownloadPodcastEpisode`");
      _db.execSQL("DELETE FROM `InProgressPodcastEpisode`");
      // Without this flag, endTransaction below rolls back every delete.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws, so a partial clear is rolled back rather than left
      // committed.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Restores enforcement on the older path even after a failure, so later work on this
        // connection is checked again.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full checkpoint copies logged pages back into the main file before it is vacuumed. The
      // cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction. If clearAllTables ran nested in a caller's open
      // transaction, endTransaction above only closed the inner level, so the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FavouritesDao getFavouritesDao() {
    if (_favouritesDao != null) {
      return _favouritesDao;
    } else {
      synchronized(this) {
        if(_favouritesDao == null) {
          _favouritesDao = new FavouritesDao_Impl(this);
        }
        return _favouritesDao;
      }
    }
  }

  @Override
  public CountryDao getCountryDao() {
    if (_countryDao != null) {
      return _countryDao;
    } else {
      synchronized(this) {
        if(_countryDao == null) {
          _countryDao = new CountryDao_Impl(this);
        }
        return _countryDao;
      }
    }
  }

  @Override
  public PersonalInfoDao getPersonalInfoDao() {
    if (_personalInfoDao != null) {
      return _personalInfoDao;
    } else {
      synchronized(this) {
        if(_personalInfoDao == null) {
          _personalInfoDao = new PersonalInfoDao_Impl(this);
        }
        return _personalInfoDao;
      }
    }
  }

  @Override
  public JournalDao getJournalDao() {
    if (_journalDao != null) {
      return _journalDao;
    } else {
      synchronized(this) {
        if(_journalDao == null) {
          _journalDao = new JournalDao_Impl(this);
        }
        return _journalDao;
      }
    }
  }

  @Override
  public RecentDao getRecentDao() {
    if (_recentDao != null) {
      return _recentDao;
    } else {
      synchronized(this) {
        if(_recentDao == null) {
          _recentDao = new RecentDao_Impl(this);
        }
        return _recentDao;
      }
    }
  }

  @Override
  public CityDao getCityDao() {
    if (_cityDao != null) {
      return _cityDao;
    } else {
      synchronized(this) {
        if(_cityDao == null) {
          _cityDao = new CityDao_Impl(this);
        }
        return _cityDao;
      }
    }
  }

  @Override
  public GenreDao getGenreDao() {
    if (_genreDao != null) {
      return _genreDao;
    } else {
      synchronized(this) {
        if(_genreDao == null) {
          _genreDao = new GenreDao_Impl(this);
        }
        return _genreDao;
      }
    }
  }

  @Override
  public LanguageDao getLanguageDao() {
    if (_languageDao != null) {
      return _languageDao;
    } else {
      synchronized(this) {
        if(_languageDao == null) {
          _languageDao = new LanguageDao_Impl(this);
        }
        return _languageDao;
      }
    }
  }

  @Override
  public PodcastsTabDao getPodcastsTabDao() {
    if (_podcastsTabDao != null) {
      return _podcastsTabDao;
    } else {
      synchronized(this) {
        if(_podcastsTabDao == null) {
          _podcastsTabDao = new PodcastsTabDao_Impl(this);
        }
        return _podcastsTabDao;
      }
    }
  }

  @Override
  public PodcastDao getPodcastDao() {
    if (_podcastDao != null) {
      return _podcastDao;
    } else {
      synchronized(this) {
        if(_podcastDao == null) {
          _podcastDao = new PodcastDao_Impl(this);
        }
        return _podcastDao;
      }
    }
  }

  @Override
  public PodcastsTabPodcastJoinDao getPodcastsTabPodcastJoinDao() {
    if (_podcastsTabPodcastJoinDao != null) {
      return _podcastsTabPodcastJoinDao;
    } else {
      synchronized(this) {
        if(_podcastsTabPodcastJoinDao == null) {
          _podcastsTabPodcastJoinDao = new PodcastsTabPodcastJoinDao_Impl(this);
        }
        return _podcastsTabPodcastJoinDao;
      }
    }
  }

  @Override
  public PodcastEpisodeDao getPodcastEpisodeDao() {
    if (_podcastEpisodeDao != null) {
      return _podcastEpisodeDao;
    } else {
      synchronized(this) {
        if(_podcastEpisodeDao == null) {
          _podcastEpisodeDao = new PodcastEpisodeDao_Impl(this);
        }
        return _podcastEpisodeDao;
      }
    }
  }

  @Override
  public PodcastsTabPodcastEpisodeJoinDao getPodcastsTabPodcastEpisodeJoinDao() {
    if (_podcastsTabPodcastEpisodeJoinDao != null) {
      return _podcastsTabPodcastEpisodeJoinDao;
    } else {
      synchronized(this) {
        if(_podcastsTabPodcastEpisodeJoinDao == null) {
          _podcastsTabPodcastEpisodeJoinDao = new PodcastsTabPodcastEpisodeJoinDao_Impl(this);
        }
        return _podcastsTabPodcastEpisodeJoinDao;
      }
    }
  }

  @Override
  public PodcastFavoriteDao getPodcastFavoriteDao() {
    if (_podcastFavoriteDao != null) {
      return _podcastFavoriteDao;
    } else {
      synchronized(this) {
        if(_podcastFavoriteDao == null) {
          _podcastFavoriteDao = new PodcastFavoriteDao_Impl(this);
        }
        return _podcastFavoriteDao;
      }
    }
  }

  @Override
  public PodcastFavoriteOfflineActionDao getPodcastFavoriteOfflineActionDao() {
    if (_podcastFavoriteOfflineActionDao != null) {
      return _podcastFavoriteOfflineActionDao;
    } else {
      synchronized(this) {
        if(_podcastFavoriteOfflineActionDao == null) {
          _podcastFavoriteOfflineActionDao = new PodcastFavoriteOfflineActionDao_Impl(this);
        }
        return _podcastFavoriteOfflineActionDao;
      }
    }
  }

  @Override
  public DownloadPodcastEpisodeDao getDownloadPodcastEpisodeDao() {
    if (_downloadPodcastEpisodeDao != null) {
      return _downloadPodcastEpisodeDao;
    } else {
      synchronized(this) {
        if(_downloadPodcastEpisodeDao == null) {
          _downloadPodcastEpisodeDao = new DownloadPodcastEpisodeDao_Impl(this);
        }
        return _downloadPodcastEpisodeDao;
      }
    }
  }

  @Override
  public InProgressPodcastEpisodeDao getInProgressPodcastEpisodeDao() {
    if (_inProgressPodcastEpisodeDao != null) {
      return _inProgressPodcastEpisodeDao;
    } else {
      synchronized(this) {
        if(_inProgressPodcastEpisodeDao == null) {
          _inProgressPodcastEpisodeDao = new InProgressPodcastEpisodeDao_Impl(this);
        }
        return _inProgressPodcastEpisodeDao;
      }
    }
  }
}
