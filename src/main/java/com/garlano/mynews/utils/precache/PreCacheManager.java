/*
 * Turns database queries into JSONArray results, with each static method using a new DBAdapter of
 * its own. Each method runs createDatabase(), open(), one query and close() in that order, then
 * adds the toJson() value of each item. Methods that take number stop after that many items, and
 * the others add the whole list. A null list from a failed query gives an empty JSONArray. Errors
 * thrown by createDatabase() or open() are not caught here and reach the caller.
 */
package com.garlano.mynews.utils.precache;

import android.content.Context;

import com.garlano.mynews.Objects.City;
import com.garlano.mynews.Objects.Country;
import com.garlano.mynews.Objects.Genre;
import com.garlano.mynews.Objects.Language;
import com.garlano.mynews.Objects.Newspaper;

import java.util.ArrayList;

import org.json.JSONArray;

public class PreCacheManager {

    /**
     * With number 5 and 3 matching rows, Math.min gives 3 entries; a number of 0 or less gives an
     * empty array.
     */
    public static JSONArray getNewspapersFromCountry(Context context, String idCountry, int number) {

        DBAdapter mDbHelper = new DBAdapter(context);
        mDbHelper.createDatabase();
        mDbHelper.open();

        ArrayList<Newspaper> list = mDbHelper.getNewspapersFromCountry(idCountry);

        // Closing here is fine because the query has already copied every row into the list and
        // closed its cursor.
        mDbHelper.close();

        JSONArray returnArray  = new JSONArray();

        // The null check sends a failed query to the same empty-array result as a query with no
        // rows.
        if(list != null)
            for(int i = 0; i < Math.min(number, list.size()); i++)
                returnArray.put(list.get(i).toJson());

        return returnArray;
    }

    /**
     * Keeps at most number world-news entries, in the readCount order set by the SQL.
     */
    public static JSONArray getWorldNews(Context context, int number) {

        DBAdapter mDbHelper = new DBAdapter(context);
        mDbHelper.createDatabase();
        mDbHelper.open();

        ArrayList<Newspaper> list = mDbHelper.getWorldNews();

        mDbHelper.close();

        JSONArray returnArray = new JSONArray();

        if(list != null)
            for(int i = 0; i < Math.min(number, list.size()); i++)
                returnArray.put(list.get(i).toJson());

        return returnArray;
    }

    /**
     * No number limit: every newspaper linked to the city is converted.
     */
    public static JSONArray getNewspapersFromCity(Context context, String idCity) {

        DBAdapter mDbHelper = new DBAdapter(context);
        mDbHelper.createDatabase();
        mDbHelper.open();

        ArrayList<Newspaper> list = mDbHelper.getNewsForCity(idCity);

        mDbHelper.close();

        JSONArray returnArray = new JSONArray();

        if(list != null)
            for(int i = 0; i < list.size(); i++)
                returnArray.put(list.get(i).toJson());

        return returnArray;
    }

    /**
     * Keeps at most number tech-blog entries, with the same null handling as the other methods.
     */
    public static JSONArray getTechBlogs(Context context, int number) {

        DBAdapter mDbHelper = new DBAdapter(context);
        mDbHelper.createDatabase();
        mDbHelper.open();

        ArrayList<Newspaper> list = mDbHelper.getTechBlogs();

        mDbHelper.close();

        JSONArray returnArray = new JSONArray();

        if(list != null)
            for(int i = 0; i < Math.min(number, list.size()); i++)
                returnArray.put(list.get(i).toJson());

        return returnArray;
    }

    /**
     * Converts every city of the country, in the name order set by the query.
     */
    public static JSONArray getCitiesFromCountry(Context context, String idCountry) {

        DBAdapter mDbHelper = new DBAdapter(context);
        mDbHelper.createDatabase();
        mDbHelper.open();

        ArrayList<City> list = mDbHelper.getCityList(idCountry);

        mDbHelper.close();

        JSONArray returnArray = new JSONArray();

        if(list != null)
            for(int i = 0; i < list.size(); i++)
                returnArray.put(list.get(i).toJson());

        return returnArray;
    }

    /**
     * Keeps at most number genres, taking the first ones in name order.
     */
    public static JSONArray getGenreList(Context context, int number) {

        DBAdapter mDbHelper = new DBAdapter(context);
        mDbHelper.createDatabase();
        mDbHelper.open();

        ArrayList<Genre> list = mDbHelper.getGenreList();

        mDbHelper.close();

        JSONArray returnArray = new JSONArray();

        if(list != null)
            for(int i = 0; i < Math.min(number, list.size()); i++)
                returnArray.put(list.get(i).toJson());

        return returnArray;
    }

    /**
     * Converts every visible country, with no limit.
     */
    public static JSONArray getCountries(Context context) {

        DBAdapter mDbHelper = new DBAdapter(context);
        mDbHelper.createDatabase();
        mDbHelper.open();

        ArrayList<Country> list = mDbHelper.getCountryList();

        mDbHelper.close();

        JSONArray returnArray = new JSONArray();

        if(list != null)
            for(int i = 0; i < list.size(); i++)
                returnArray.put(list.get(i).toJson());

        return returnArray;
    }

    /**
     * Converts every visible language, with no limit.
     */
    public static JSONArray getLanguage(Context context) {

        DBAdapter mDbHelper = new DBAdapter(context);
        mDbHelper.createDatabase();
        mDbHelper.open();

        ArrayList<Language> list = mDbHelper.getLanguages();

        mDbHelper.close();

        JSONArray returnArray = new JSONArray();

        if(list != null)
            for(int i = 0; i < list.size(); i++)
                returnArray.put(list.get(i).toJson());

        return returnArray;
    }

}
