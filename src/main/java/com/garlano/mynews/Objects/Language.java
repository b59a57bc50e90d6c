/*
 * Language record that round-trips through JSON and is read from a database cursor row.
 */
package com.garlano.mynews.Objects;

import android.database.Cursor;

import org.json.JSONException;
import org.json.JSONObject;

public class Language extends ServerObject {
    public String id;
    public String name;
    public String code;

    @Override
    public JSONObject toJson() {
        JSONObject out = new JSONObject();

        try {
            // A null field leaves its key out, because put with a null value removes the name.
            out.put("id", id);
            out.put("name", name);
            out.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return out;
    }

    @Override
    public void fromJson(JSONObject json) {
        // A missing key keeps the current value instead of clearing it, so a partial object
        // updates only the fields it carries.
        id = json.optString("id", id);
        name = json.optString("name", name);
        code = json.optString("code", code);
    }

    @Override
    public void fromCursor(Cursor c) {
        // The cursor must select LanguagesId, LanguagesName and LanguagesCode.
        id    = c.getString(c.getColumnIndex("LanguagesId"));
        name  = c.getString(c.getColumnIndex("LanguagesName"));
        code  = c.getString(c.getColumnIndex("LanguagesCode"));
    }
}
