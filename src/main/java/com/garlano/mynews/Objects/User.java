package com.garlano.mynews.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A signed-in user of the news service. The JSON keys are those of the sign-up request.
 */
public class User {
    public String id;
    public String email;
    public String firstName;
    public String lastName;
    public String country;

    /**
     * From the login answer or from toJson(); "id" is required, a missing name, email or country
     * reads as "".
     */
    public User(JSONObject json) throws JSONException {
        id = json.getString("id");
        email = json.optString("email", "");
        firstName = json.optString("firstName", "");
        lastName = json.optString("lastName", "");
        country = json.optString("country", "");
    }

    public User(String id, String firstName, String lastName, String email, String country) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.country = country;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject out = new JSONObject();
        out.put("id", id);
        out.put("email", email);
        out.put("firstName", firstName);
        out.put("lastName", lastName);
        out.put("country", country);
        return out;
    }
}
