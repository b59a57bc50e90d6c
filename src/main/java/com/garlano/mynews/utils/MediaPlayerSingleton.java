/*
 * Holds one app-wide MediaPlayer together with the current podcast, its episode list and the
 * playing index, all in static fields that every caller shares. Callers set the episode list and
 * the index before calling startPodcast, next or previous. Those methods reset the player and
 * asynchronously prepare the selected episode's url. setupPodcastPlayer wires a player bar's
 * buttons to these operations and stores the application used for analytics. releaseMediaPlayer
 * frees the player and reports the seconds since the last start as an analytics event.
 */
package com.garlano.mynews.utils;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garlano.mynews.ExtendedPodcastActivity;
import com.garlano.mynews.Objects.PodcastEpisode;
import com.garlano.mynews.Objects.PodcastInfo;
import com.garlano.mynews.R;
import com.garlano.mynews.myNewsApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class MediaPlayerSingleton {

    private static MediaPlayer mMediaPlayer;
    private static PodcastInfo mPodcastInfo;
    private static ArrayList<PodcastEpisode> mEpisodeList;
    /**
     * Boxed and null until setEpisodeIndex runs, so next, previous, startPodcast and
     * getCurrentEpisode need it to be set first.
     */
    private static Integer mEpisodeIndex;
    private static myNewsApplication mApplication;
    /**
     * Epoch seconds at the last startPodcast call; 0 means playback was never started and
     * suppresses the analytics event.
     */
    private static int mLastTime = 0;

    public static MediaPlayer getMediaPlayer(){
        // The player is created lazily, so any call after a release silently builds a fresh one;
        // isNull is the way to test without creating it.
        if(mMediaPlayer==null){
            mMediaPlayer = new MediaPlayer();
        }
        return mMediaPlayer;
    }

    public static void releaseMediaPlayer(){
        if(mMediaPlayer!=null){
            mMediaPlayer.release();
            mMediaPlayer = null;
            // Sends the seconds since the last startPodcast, which include preparation and paused
            // time. A start at 1000 and a release at 1090 sends 90.
            if(mLastTime!=0) {
                int timeToSend = (int) (System.currentTimeMillis() / 1000) - mLastTime;
                // mApplication is set only by setupPodcastPlayer, so that call must come before a
                // release that sends the event.
                Tracker tracker = mApplication.getTracker();
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Player")
                        .setAction("Podcast Listen")
                        .setValue(timeToSend).build());
            }
        }
    }

    public static boolean isNull() {
        return mMediaPlayer == null;
    }

    public static void next() {
        // Wraps around the list: with 3 episodes, index 2 becomes 3 and then 0, and previous()
        // turns 0 into -1 and then 2.
        mEpisodeIndex++;

        if(mEpisodeIndex>=mEpisodeList.size())
            mEpisodeIndex = 0;
        startPodcast();
    }

    public static void previous() {
        mEpisodeIndex--;

        if(mEpisodeIndex<0)
            mEpisodeIndex = mEpisodeList.size()-1;
        startPodcast();
    }

    public static void startPodcast() {
        try {
            // reset returns the player to the idle state, so setDataSource is allowed whatever
            // state playback was in.
            getMediaPlayer().reset();
            getMediaPlayer().setDataSource(mEpisodeList.get(mEpisodeIndex).url);
            // Returns before preparation finishes, and this class starts playback only when the
            // play button calls start().
            getMediaPlayer().prepareAsync(); // might take long! (for buffering, etc)
            // The listening timer begins when the request is made, not when audio starts.
            mLastTime = (int) (System.currentTimeMillis() / 1000);

        } catch (IOException e) {
            Log.e("PodcastActivity", "Could not open file for playback.", e);
        }
    }

    public static void setEpisodeList(JSONArray episodes) throws JSONException {
        // Replaces the whole list without touching mEpisodeIndex, so callers must set an index
        // that is valid for the new list.
        mEpisodeList = new ArrayList<>();
        for(int i=0;i<episodes.length();i++){
            mEpisodeList.add(new PodcastEpisode(episodes.getJSONObject(i)));
        }
    }

    public static void setPodcastInfo(JSONObject json){
        mPodcastInfo = new PodcastInfo(json);
    }

    public static void setEpisodeIndex(Integer index){
        mEpisodeIndex = index;
    }

    public static ArrayList<PodcastEpisode> getEpisodeList() {
        return mEpisodeList;
    }

    public static PodcastInfo getPodcastInfo(){
        return mPodcastInfo;
    }

    public static PodcastEpisode getCurrentEpisode() {
        return mEpisodeList.get(mEpisodeIndex);
    }

    public static void setupPodcastPlayer(LinearLayout playerContainer, Activity context) {
        mApplication = (myNewsApplication) context.getApplication();
        ImageView podcasPlay = (ImageView) playerContainer.findViewById(R.id.podcast_play);

        ImageView podcastNext = (ImageView) playerContainer.findViewById(R.id.podcast_next);
        ImageView podcastPrevious = (ImageView) playerContainer.findViewById(R.id.podcast_previous);
        ImageView podcastStop = (ImageView) playerContainer.findViewById(R.id.podcast_stop);
        ImageView podcastOpen = (ImageView) playerContainer.findViewById(R.id.podcast_open);
        // The play button's activated state mirrors the player, and calling getMediaPlayer here
        // creates a player if none exists.
        if(getMediaPlayer().isPlaying()){
            podcasPlay.setActivated(true);
        }else{
            podcasPlay.setActivated(false);
        }
        podcasPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between pause and start and keeps the button's activated state in step
                // with playback.
                if (getMediaPlayer().isPlaying()) {
                    getMediaPlayer().pause();
                    podcasPlay.setActivated(false);
                } else {
                    getMediaPlayer().start();
                    podcasPlay.setActivated(true);
                }
            }
        });

        podcastStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Releasing sends the listening event and discards the player, and the bar is
                // hidden until it is set up again.
                releaseMediaPlayer();
                playerContainer.setVisibility(View.GONE);
            }
        });

        podcastNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });

        podcastPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previous();
            }
        });

        podcastOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses isNull so that tapping open does not create a player when none exists.
                if(!isNull()) {
                    Intent podcastIntent = new Intent(context, ExtendedPodcastActivity.class);
                    context.startActivity(podcastIntent);
                }
            }
        });
    }
}
