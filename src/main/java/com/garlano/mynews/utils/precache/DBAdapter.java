/*
 * Reads newspapers, cities, countries, genres and languages from a local SQLite database through a
 * LocalDBHelper. The caller must run createDatabase() and then open(); open() stores the readable
 * database in mDb, which every query method uses. Each query method runs one SQL statement, turns
 * each cursor row into a model object with fromCursor, and returns the list in the query's order.
 * A query with no matching rows gives an empty list, while an exception inside a query is printed
 * and gives null. close() releases the helper once the lists have been read.
 */
package com.garlano.mynews.utils.precache;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.garlano.mynews.Objects.City;
import com.garlano.mynews.Objects.Country;
import com.garlano.mynews.Objects.Genre;
import com.garlano.mynews.Objects.Language;
import com.garlano.mynews.Objects.Newspaper;

import java.io.IOException;
import java.util.ArrayList;

public class DBAdapter {
    /**
     * Log tag used for the creation and open failure messages below.
     */
    protected static final String TAG = "DataAdapter";

    private final Context mContext;
    /**
     * Null until open() succeeds; a query made before that hits a NullPointerException on
     * rawQuery, which the generic catch prints before the method returns null.
     */
    private SQLiteDatabase mDb;

    /**
     * Built once in the constructor and used by createDatabase(), open() and close().
     */
    private LocalDBHelper mDbHelper;

    public DBAdapter(Context context) {
        this.mContext = context;
        mDbHelper = new LocalDBHelper(mContext);
    }

    /**
     * Returns this so that createDatabase() and open() can be chained.
     */
    public DBAdapter createDatabase() throws SQLException {
        try {
            mDbHelper.createDataBase();
        } catch (IOException mIOException) {
            Log.e(TAG, mIOException.toString() + "  UnableToCreateDatabase");
            throw new Error("UnableToCreateDatabase");
        }
        return this;
    }

    /**
     * Must follow createDatabase(); only the database taken from getReadableDatabase() here is
     * kept in mDb for the queries.
     */
    public DBAdapter open() throws SQLException {
        try {
            mDbHelper.openDataBase();
            mDbHelper.close();
            mDb = mDbHelper.getReadableDatabase();
        } catch (SQLException mSQLException) {
            Log.e(TAG, "open >>" + mSQLException.toString());
            throw mSQLException;
        }
        return this;
    }

    public void close() {
        mDbHelper.close();
    }

    /**
     * The country id is bound as a query argument rather than joined into the SQL text.
     */
    public ArrayList<Newspaper> getNewspapersFromCountry(String idCountry) {
        ArrayList<Newspaper> newspapersCountry = new ArrayList<>();
        try {
            // GROUP BY keeps one row per newspaper id, and the CAST sorts readCount as a number:
            // as text, '9' would sort above '10', but as INT, 10 comes first in descending order.
            String sql = "SELECT " +
                    "Newspapers.id AS 'NewspapersId', " +
                    "Newspapers.name AS 'NewspapersName', " +
                    "Newspapers.screenUrl AS 'NewspapersScreenUrl', " +
                    "Newspapers.pageUrl AS 'NewspapersPageUrl' " +
                    "FROM Newspapers " +
                    "WHERE Newspapers.visible = '1' " +
                    "AND Newspapers.idCountry = ? " +
                    "GROUP BY Newspapers.id " +
                    "ORDER BY CAST(Newspapers.readCount as INT) DESC";

            // The cursor is closed only after the loop finishes; the list is returned only if
            // every row is read without an exception.
            Cursor cursor = mDb.rawQuery(sql, new String[]{idCountry});
            while(cursor.moveToNext()) {
                Newspaper newspaper = new Newspaper();
                newspaper.fromCursor(cursor);
                newspapersCountry.add(newspaper);
            }
            cursor.close();
            return newspapersCountry;
        } catch (SQLException mSQLException) {
            mSQLException.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only from the catch blocks, so null means the query failed, unlike an empty
        // list, which means no rows matched.
        return null;
    }

    /**
     * Same columns and readCount ordering as the country query, but filtered on showWorldNews
     * instead of a country, and without GROUP BY.
     */
    public ArrayList<Newspaper> getWorldNews() {
        ArrayList<Newspaper> newspapersCountry = new ArrayList<>();
        try {
            String sql = "SELECT " +
                    "Newspapers.id AS 'NewspapersId', " +
                    "Newspapers.name AS 'NewspapersName', " +
                    "Newspapers.screenUrl AS 'NewspapersScreenUrl', " +
                    "Newspapers.pageUrl AS 'NewspapersPageUrl' " +
                    "FROM Newspapers " +
                    "WHERE Newspapers.visible = '1' " +
                    "AND Newspapers.showWorldNews = '1' " +
                    "ORDER BY CAST(Newspapers.readCount as INT) DESC";

            // The empty argument array matches the SQL, which has no placeholders.
            Cursor cursor = mDb.rawQuery(sql, new String[]{});
            while (cursor.moveToNext()) {
                Newspaper newspaper = new Newspaper();
                newspaper.fromCursor(cursor);
                newspapersCountry.add(newspaper);
            }
            cursor.close();
            return newspapersCountry;
        } catch (SQLException mSQLException) {
            mSQLException.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Filtered on showTechBlog; apart from that filter and the lack of GROUP BY, it works like
     * getNewspapersFromCountry.
     */
    public ArrayList<Newspaper> getTechBlogs() {
        ArrayList<Newspaper> newspapersCountry = new ArrayList<>();
        try {
            String sql = "SELECT " +
                    "Newspapers.id AS 'NewspapersId', " +
                    "Newspapers.name AS 'NewspapersName', " +
                    "Newspapers.screenUrl AS 'NewspapersScreenUrl', " +
                    "Newspapers.pageUrl AS 'NewspapersPageUrl' " +
                    "FROM Newspapers " +
                    "WHERE Newspapers.visible = '1' " +
                    "AND Newspapers.showTechBlog = '1' " +
                    "ORDER BY CAST(Newspapers.readCount as INT) DESC";

            Cursor cursor = mDb.rawQuery(sql, new String[]{});

            while(cursor.moveToNext()) {
                Newspaper newspaper = new Newspaper();
                newspaper.fromCursor(cursor);
                newspapersCountry.add(newspaper);
            }

            cursor.close();

            return newspapersCountry;
        } catch (SQLException mSQLException) {

            mSQLException.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;
    }

    /**
     * Cities.newspapers holds newspaper ids separated by commas, and the query cross-joins
     * Newspapers with the one city row chosen by idCity.
     */
    public ArrayList<Newspaper> getNewsForCity(String idCity) {

        ArrayList<Newspaper> newspapersCountry = new ArrayList<>();
        try {
            // The four tests match an id in the middle, at the start, at the end, or as the only
            // entry. For "3,12,45", id 12 matches '%,12,%', 3 matches '3,%' and 45 matches '%,45'.
            // Id 2 matches none of them, because the commas stop it from matching inside 12. The
            // Cities columns are also selected alongside the newspaper columns.
            String sql = "SELECT " +
                    "Newspapers.id AS 'NewspapersId', " +
                    "Newspapers.name AS 'NewspapersName', " +
                    "Newspapers.screenUrl AS 'NewspapersScreenUrl', " +
                    "Newspapers.pageUrl AS 'NewspapersPageUrl', " +
                    "Cities.id AS 'CitiesId', " +
                    "Cities.name AS 'CitiesName' " +
                    "FROM Newspapers, Cities " +
                    "WHERE Newspapers.visible = '1' " +
                    "AND Cities.id = ? " +
                    "AND (" +
                    "Cities.newspapers LIKE '%,'||Newspapers.id||',%' " +
                    "OR Cities.newspapers LIKE Newspapers.id||',%' " +
                    "OR Cities.newspapers LIKE '%,'||Newspapers.id " +
                    "OR Cities.newspapers = Newspapers.id" +
                    ") " +
                    "ORDER BY CAST(Newspapers.readCount as INT) DESC";

            Cursor cursor = mDb.rawQuery(sql, new String[]{idCity});

            while(cursor.moveToNext()) {

                Newspaper newspaper = new Newspaper();
                newspaper.fromCursor(cursor);
                newspapersCountry.add(newspaper);
            }

            cursor.close();

            return newspapersCountry;
        } catch (SQLException mSQLException) {

            mSQLException.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;
    }

    /**
     * Lists every city of one country in name order; unlike the newspaper queries, no visible
     * filter is applied.
     */
    public ArrayList<City> getCityList(String idCountry) {

        ArrayList<City> newspapersCountry = new ArrayList<>();
        try {
            String sql = "SELECT " +
                    "Cities.id AS 'CitiesId', " +
                    "Cities.name AS 'CitiesName' " +
                    "FROM Cities " +
                    "WHERE Cities.idCountry = ? " +
                    "ORDER BY Cities.name";
            Cursor cursor = mDb.rawQuery(sql, new String[]{idCountry});
            while (cursor.moveToNext()) {
                City city = new City();
                city.fromCursor(cursor);
                newspapersCountry.add(city);
            }
            cursor.close();
            return newspapersCountry;
        } catch (SQLException mSQLException) {
            mSQLException.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;
    }

    /**
     * Only countries with visible = '1' are listed, sorted by name.
     */
    public ArrayList<Country> getCountryList() {

        ArrayList<Country> countries = new ArrayList<>();
        try {
            String sql = "SELECT " +
                    "Countries.id AS 'CountriesId', " +
                    "Countries.name AS 'CountriesName', " +
                    "Countries.imageUrl AS 'CountriesImageUrl', " +
                    "Countries.isoCode AS 'CountriesIsoCode' " +
                    "FROM Countries " +
                    "WHERE Countries.visible = '1' " +
                    "ORDER BY Countries.name";
            Cursor cursor = mDb.rawQuery(sql, new String[]{});
            while (cursor.moveToNext()) {

                Country country = new Country();
                country.fromCursor(cursor);
                countries.add(country);
            }

            cursor.close();
            return countries;
        } catch (SQLException mSQLException) {

            mSQLException.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;
    }

    /**
     * Genres have no visible filter, so every genre row is returned in name order.
     */
    public ArrayList<Genre> getGenreList() {

        ArrayList<Genre> genreList = new ArrayList<>();
        try {
            String sql = "SELECT " +
                    "Genres.id AS 'GenresId', " +
                    "Genres.name AS 'GenresName' " +
                    "FROM Genres " +
                    "ORDER BY Genres.name";
            Cursor cursor = mDb.rawQuery(sql, new String[]{});
            while (cursor.moveToNext()) {

                Genre genre = new Genre();
                genre.fromCursor(cursor);
                genreList.add(genre);
            }

            cursor.close();
            return genreList;
        } catch (SQLException mSQLException) {

            mSQLException.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;
    }

    /**
     * Only languages with visible = '1' are listed, sorted by name, each with its id, name and
     * code.
     */
    public ArrayList<Language> getLanguages() {

        ArrayList<Language> genreList = new ArrayList<>();
        try {
            String sql = "SELECT " +
                    "Languages.id AS 'LanguagesId', " +
                    "Languages.name AS 'LanguagesName', " +
                    "Languages.code AS 'LanguagesCode' " +
                    "FROM Languages " +
                    "WHERE Languages.visible = '1' " +
                    "ORDER BY Languages.name";

            Cursor cursor = mDb.rawQuery(sql, new String[]{});

            while (cursor.moveToNext()) {

                Language language = new Language();
                language.fromCursor(cursor);
                genreList.add(language);
            }

            cursor.close();
            return genreList;
        } catch (SQLException mSQLException) {

            mSQLException.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;
    }
}
