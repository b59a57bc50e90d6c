/*
 * Holds a city's id and name, fills them from a database cursor row, and writes them out as a JSON
 * object under the ServerObject contract.
 */
package com.garlano.mynews.Objects;

import android.database.Cursor;

import org.json.JSONException;
import org.json.JSONObject;

public class City extends ServerObject {
    public String id;
    public String name;

    @Override
    public JSONObject toJson() {
        JSONObject out = new JSONObject();

        try {

            out.put("id", id);
            out.put("name", name);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return out;
    }

    @Override
    public void fromJson(JSONObject json) {

    }

    @Override
    public void fromCursor(Cursor c) {
        // The column names carry the Cities prefix, so the query behind this cursor must name its
        // columns that way.
        id    = c.getString(c.getColumnIndex("CitiesId"));
        name  = c.getString(c.getColumnIndex("CitiesName"));
    }

}
