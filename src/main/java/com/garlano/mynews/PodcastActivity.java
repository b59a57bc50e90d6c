/*
 * Screen that plays a podcast episode through a shared player held by MediaPlayerSingleton, which
 * outlives the activity. When no player exists yet, the episode list, podcast info and starting
 * index are read from the intent extras into the singleton and startPodcast is called. Otherwise
 * the screen reattaches to the existing player. The activity registers itself as the prepared
 * listener, so a finished preparation switches the UI from loading to prepared and starts a
 * handler loop that copies the player position into the seek bar each second. On finish, a player
 * that is not playing is released, while a playing one is kept and RESULT_OK is returned.
 */
package com.garlano.mynews;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.garlano.mynews.utils.MediaPlayerSingleton;
import com.garlano.mynews.utils.VolleySingleton;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class PodcastActivity extends ActionBarActivity implements MediaPlayer.OnPreparedListener {
    /**
     * Intent extra keys, read only when no player exists yet: a JSON array string, a JSON object
     * string, and an int that defaults to 0.
     */
    public static final String EPISODE_LIST_JSON = "episode_list_json";
    public static final String PODCAST_INFO = "podcast_info";
    public static final String EPISODE_INDEX = "episode_index";
    ProgressBar mLoadingBar;
    TextView mPodcastTitle, mPodcastArtist;
    ImageView mPodcastPlay;
    NetworkImageView mPodcastImage;
    SeekBar mProgressBar;
    /**
     * Created on the thread that constructs the activity, so posted runnables run there and can
     * safely update views.
     */
    private Handler mHandler = new Handler();

    /**
     * Progress loop: sets the seek bar to the player position in milliseconds and reposts itself
     * every 1000 ms; removeCallbacks in onSaveInstanceState and finish stops it.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (!MediaPlayerSingleton.isNull()) {
                final int mCurrentPosition = MediaPlayerSingleton.getMediaPlayer().getCurrentPosition();
                mProgressBar.setProgress(mCurrentPosition);
            }

            // Guards against the null that finish assigns, which ends the loop instead of
            // throwing.
            if (mHandler != null)
                mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_podcast);

        //GOOGLEANALYTICS
        myNewsApplication application = (myNewsApplication) getApplication();
        Tracker t = application.getTracker();
        t.setScreenName("PodcastActivity");
        t.send(new HitBuilders.AppViewBuilder().build());
        GoogleAnalytics.getInstance(getBaseContext()).dispatchLocalHits();

        mLoadingBar = (ProgressBar) findViewById(R.id.progress_bar_top);
        boolean toStart = false;
        // A null player means no session is active, so this launch defines one from the intent,
        // and toStart records that playback must be begun below.
        if (MediaPlayerSingleton.isNull()) {
            try {
                // Malformed JSON ends the screen through super.finish, which skips this class's
                // finish and its player checks; the return keeps the rest of onCreate from
                // running.
                JSONArray episodeList = new JSONArray(getIntent().getStringExtra(EPISODE_LIST_JSON));
                MediaPlayerSingleton.setEpisodeList(episodeList);
                JSONObject podcast = new JSONObject(getIntent().getStringExtra(PODCAST_INFO));
                MediaPlayerSingleton.setPodcastInfo(podcast);
                MediaPlayerSingleton.setEpisodeIndex(getIntent().getIntExtra(EPISODE_INDEX, 0));
            } catch (JSONException e) {
                e.printStackTrace();
                super.finish();
                return;
            }
            toStart = true;
        }

        getSupportActionBar().setTitle(MediaPlayerSingleton.getPodcastInfo().title);

        mPodcastTitle = (TextView) findViewById(R.id.podcast_player_title);
        mPodcastArtist = (TextView) findViewById(R.id.podcast_player_artist);
        mPodcastImage = (NetworkImageView) findViewById(R.id.podcast_player_image);
        mPodcastImage.setDefaultImageResId(R.drawable.app_logo);
        ImageView podcastNext = (ImageView) findViewById(R.id.podcast_next);
        ImageView podcastPrevious = (ImageView) findViewById(R.id.podcast_previous);
        mPodcastPlay = (ImageView) findViewById(R.id.podcast_play);
        mProgressBar = (SeekBar) findViewById(R.id.podcast_progress_bar);

        mPodcastTitle.setText(MediaPlayerSingleton.getCurrentEpisode().title);
        mPodcastArtist.setText(MediaPlayerSingleton.getPodcastInfo().artist);
        mPodcastImage.setImageUrl(MediaPlayerSingleton.getPodcastInfo().imageUrl, VolleySingleton.getInstance(this).getmImageLoader());

        podcastNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaPlayerSingleton.next();
                setLoadingUi();
            }
        });

        podcastPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaPlayerSingleton.previous();
                setLoadingUi();
            }
        });

        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (MediaPlayerSingleton.isNull())
                    return;
                if (fromUser)
                    MediaPlayerSingleton.getMediaPlayer().seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Mirrors the current playing state so a screen reattached to a running player shows the
        // right toggle.
        if (MediaPlayerSingleton.getMediaPlayer().isPlaying())
            mPodcastPlay.setActivated(true);
        else
            mPodcastPlay.setActivated(false);

        // Re-registers on the shared player so a later preparation reaches this instance rather
        // than an earlier one.
        MediaPlayerSingleton.getMediaPlayer().setOnPreparedListener(this);
        // savedInstanceState is checked first, so a recreated activity resumes the loop stopped in
        // onSaveInstanceState and never calls startPodcast, even if toStart was set; a new session
        // waits for onPrepared; reopening onto an existing player shows the prepared UI at once.
        if (savedInstanceState != null) {
            activatePlayButton();
            // Duration and position are both in milliseconds, so the seek bar's progress equals
            // the playback position.
            mProgressBar.setMax(MediaPlayerSingleton.getMediaPlayer().getDuration());
            mHandler.post(mRunnable);
        } else if (toStart) {
            MediaPlayerSingleton.startPodcast();
            setLoadingUi();
        } else
            setPreparedUi();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stops the progress loop; the saved-state branch of onCreate restarts it.
        mHandler.removeCallbacks(mRunnable);
    }

    /**
     * State between choosing an episode and onPrepared: spinner shown, play toggle disabled,
     * progress reset to 0, and the title switched to the newly selected episode.
     */
    private void setLoadingUi() {
        mLoadingBar.setVisibility(View.VISIBLE);
        mPodcastPlay.setActivated(false);
        deactivatePlayButton();
        mProgressBar.setProgress(0);
        mPodcastTitle.setText(MediaPlayerSingleton.getCurrentEpisode().title);
    }

    private void setPreparedUi() {
        mLoadingBar.setVisibility(View.GONE);
        mPodcastPlay.setActivated(true);
        mPodcastTitle.setText(MediaPlayerSingleton.getCurrentEpisode().title);
        mProgressBar.setMax(MediaPlayerSingleton.getMediaPlayer().getDuration());
        // finish nulls both fields, so nothing is posted once the activity is finishing.
        if (mHandler != null && mRunnable != null)
            mHandler.post(mRunnable);
        activatePlayButton();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_podcast, menu);
        return true;
    }


    @Override
    public void onPrepared(final MediaPlayer mediaPlayer) {
        // Starts playback as soon as the shared player is ready, then leaves the loading state.
        mediaPlayer.start();

        setPreparedUi();
    }

    /**
     * The toggle pauses or resumes the shared player and mirrors the new state in the button's
     * activated flag.
     */
    private void activatePlayButton() {
        mPodcastPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MediaPlayerSingleton.getMediaPlayer().isPlaying()) {
                    MediaPlayerSingleton.getMediaPlayer().pause();
                    mPodcastPlay.setActivated(false);
                } else {
                    MediaPlayerSingleton.getMediaPlayer().start();
                    mPodcastPlay.setActivated(true);
                }
            }
        });
    }

    private void deactivatePlayButton() {
        // With no listener, taps on play do nothing while an episode loads.
        mPodcastPlay.setOnClickListener(null);
    }

    @Override
    public void finish() {

        // Removing callbacks and then nulling both fields stops any later repost from the runnable
        // or from setPreparedUi.
        mHandler.removeCallbacks(mRunnable);
        mHandler = null;
        mRunnable = null;

        // Keeps audio running after the screen closes: a player that is not playing is stopped and
        // released, while a playing one is kept and the caller receives RESULT_OK with an empty
        // intent.
        if (!MediaPlayerSingleton.getMediaPlayer().isPlaying()) {
            MediaPlayerSingleton.getMediaPlayer().stop();
            MediaPlayerSingleton.releaseMediaPlayer();
        } else {
            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);
        }
        super.finish();
    }
}
