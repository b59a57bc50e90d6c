/*
 * Holds a newspaper's id, name, page URL and screen URL in two forms: a cursor row whose columns
 * carry the Newspapers prefix, and a JSON object whose keys toJson writes and fromJson reads back
 * unchanged.
 */
package com.garlano.mynews.Objects;

import android.database.Cursor;

import org.json.JSONException;
import org.json.JSONObject;

public class Newspaper extends ServerObject {
    public String id;
    public String name;
    public String pageUrl;
    public String screenUrl;

    @Override
    public JSONObject toJson() {
        JSONObject out = new JSONObject();

        try {

            out.put("id", id);
            out.put("name", name);
            out.put("pageUrl", pageUrl);
            out.put("screenUrl", screenUrl);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return out;
    }

    @Override
    public void fromJson(JSONObject json) {

        try {

          // getString throws on a missing key, so the fields are set in order; a missing key
          // leaves that field and every later one at its previous value.
          id = json.getString("id");
          name = json.getString("name");
          pageUrl = json.getString("pageUrl");
          screenUrl = json.getString("screenUrl");

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void fromCursor(Cursor c) {

        id    = c.getString(c.getColumnIndex("NewspapersId"));
        name  = c.getString(c.getColumnIndex("NewspapersName"));
        pageUrl  = c.getString(c.getColumnIndex("NewspapersPageUrl"));
        screenUrl  = c.getString(c.getColumnIndex("NewspapersScreenUrl"));

    }

}
