/*
 * Holds a genre's id and name, loads them from a cursor row whose columns carry the Genres prefix,
 * and writes them to JSON as id and name.
 */
package com.garlano.mynews.Objects;

import android.database.Cursor;

import org.json.JSONException;
import org.json.JSONObject;

public class Genre extends ServerObject {
    public String id;
    public String name;

    @Override
    public JSONObject toJson() {
        JSONObject out = new JSONObject();

        try {

            out.put("id", id);
            out.put("name", name);


        } catch (JSONException e) {
            // The keys are fixed literals and the values are strings, so this path is not expected
            // to run; if it does, the partly built object is still returned.
            e.printStackTrace();
        }

        return out;
    }

    @Override
    public void fromJson(JSONObject json) {

    }

    @Override
    public void fromCursor(Cursor c) {

        id    = c.getString(c.getColumnIndex("GenresId"));
        name  = c.getString(c.getColumnIndex("GenresName"));

    }
}
