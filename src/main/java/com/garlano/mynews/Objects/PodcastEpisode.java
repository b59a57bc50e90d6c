/*
 * Builds a podcast episode's title, URL and release date from one JSON object, trying two
 * day-month-year date layouts in turn.
 */
package com.garlano.mynews.Objects;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PodcastEpisode {
    public String title;
    public String url;
    public Date date;

    public PodcastEpisode(JSONObject episode) {
        try {
            title = episode.getString("title");
            url   = episode.getString("url");

            SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yy");
            SimpleDateFormat sdf2 = new SimpleDateFormat("dd MM yy");

            // For example, "05/03/21" parses with the slash pattern, while "05 03 21" fails it and
            // falls through to the space pattern; if both fail, date stays null.
            try {
                date = sdf1.parse(episode.getString("release_date"));
            } catch (ParseException e) {
                try {
                    date = sdf2.parse(episode.getString("release_date"));
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
