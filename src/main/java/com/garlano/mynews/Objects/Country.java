/*
 * Holds a country's id, name, image URL and ISO code, loads them from a cursor row whose columns
 * carry the Countries prefix, and writes them to JSON under plain keys.
 */
package com.garlano.mynews.Objects;

import android.database.Cursor;

import org.json.JSONException;
import org.json.JSONObject;

public class Country extends ServerObject{

    public String id;
    public String name;
    public String imageUrl;
    public String isoCode;

    @Override
    public JSONObject toJson() {
        JSONObject out = new JSONObject();

        try {

            // Android's JSONObject removes a key when it is put with null, so any field left unset
            // is simply absent from the output.
            out.put("id", id);
            out.put("name", name);
            out.put("imageUrl", imageUrl);
            out.put("isoCode", isoCode);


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
        id    = c.getString(c.getColumnIndex("CountriesId"));
        name  = c.getString(c.getColumnIndex("CountriesName"));
        imageUrl  = c.getString(c.getColumnIndex("CountriesImageUrl"));
        isoCode  = c.getString(c.getColumnIndex("CountriesIsoCode"));
    }

}
