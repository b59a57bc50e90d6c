/*
 * Reads a podcast's artist, image URL and title from a JSON object; if the "artists" key is
 * missing, the other two keys are never read.
 */
package com.garlano.mynews.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PodcastInfo {
    public String title;
    public String artist;
    public String imageUrl;


    public PodcastInfo(JSONObject podcast) {
        try {
            artist   = podcast.getString("artists");
            imageUrl = podcast.getString("image");
            title  = podcast.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
