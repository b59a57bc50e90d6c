/*
 * Sets the contract for model objects that turn into JSON and load from cursors.
 */
package com.garlano.mynews.Objects;

import android.database.Cursor;

import org.json.JSONObject;

public abstract class ServerObject {
    public abstract JSONObject toJson();
    public abstract void fromJson(JSONObject json);
    public abstract void fromCursor(Cursor c);
}
