/*
 * Hosts the app's main screen, where a navigation drawer picks a section and the matching fragment
 * is swapped into one container view. Drawer picks, fragment callbacks (URIs such as /city_state
 * or /refresh), back presses and state restore all come back to onNavigationDrawerItemSelected or
 * onFragmentInteraction. mCurrentSection and mLastUri are shared across these paths, and they
 * decide what Back, refresh, paging and the options menu do. Startup also restores a Facebook
 * session, sends an analytics screen view, schedules a repeating notification alarm and asks the
 * server for config that controls when the extended splash screen appears. Facebook dialog state
 * goes through uiHelper, so every lifecycle callback forwards to it.
 */
package com.garlano.mynews;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.garlano.mynews.Adapters.BaseGridAdapter;
import com.garlano.mynews.MainFragments.AccountFragment;
import com.garlano.mynews.MainFragments.CityListFragment;
import com.garlano.mynews.MainFragments.GenreGridFragment;
import com.garlano.mynews.MainFragments.GridListFragment;
import com.garlano.mynews.MainFragments.InAppFragment;
import com.garlano.mynews.MainFragments.OtherAppsFragment;
import com.garlano.mynews.MainFragments.PreferencesFragment;
import com.garlano.mynews.MainFragments.SignUpFragment;
import com.garlano.mynews.MainFragments.SuggestFragment;
import com.garlano.mynews.utils.GlobalConstants;
import com.garlano.mynews.utils.MediaPlayerSingleton;
import com.garlano.mynews.utils.NewspaperStorage;
import com.garlano.mynews.utils.UserSettings;
import com.garlano.mynews.utils.VolleySingleton;
import com.garlano.mynews.utils.precache.PreCacheManager;
import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.WebDialog;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract base for the main screen; it serves as the drawer's callback, the fragments'
 * interaction listener and the grid adapter's load-more listener.
 */
public abstract class MainActivity extends ActionBarActivity
        implements NavigationDrawerFragment.NavigationDrawerCallbacks,
        OnFragmentInteractionListener, BaseGridAdapter.AdapterListener {

    private NavigationDrawerFragment mNavigationDrawerFragment;
    private CharSequence mTitle;
    private EditText mSearchField;
    private LinearLayout mSearchLayout;
    /**
     * String resource ID of the section now shown; it is also passed to getString to build the
     * action bar title.
     */
    private int mCurrentSection;
    /**
     * URI from the last fragment interaction; it is cleared whenever a drawer section loads, so a
     * non-null value means a sub-list such as a city or genre is on screen.
     */
    private Uri mLastUri;
    /**
     * Search query kept across menu rebuilds and instance-state saves; it may come back null from
     * a restored bundle, which onCreateOptionsMenu turns back into empty.
     */
    private String mSearchText = "";
    private UiLifecycleHelper uiHelper;
    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The Facebook session is reopened from the stored token before any UI is built, so the
        // share item can find an active session.
        openSessionKey();
        // The default country is applied only on a fresh start; onSaveInstanceState always writes
        // "country", so a recreated activity keeps the country the user chose.
        if (UserSettings.getStartOnDefaultCountry(this) && (savedInstanceState == null || !savedInstanceState.containsKey("country"))) {
            UserSettings.setCountry(this, UserSettings.getDefaultCountry(this));
        }
        setContentView(R.layout.activity_main);

        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        mTitle = getTitle();

        mNavigationDrawerFragment.setUp(
                R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout));
        LinearLayout podcastPlayer = (LinearLayout)findViewById(R.id.podcast_player);
        // A podcast may still be playing from before, so the player bar is shown and rebound to
        // this activity when the media player exists.
        if (!MediaPlayerSingleton.isNull()) {
            podcastPlayer.setVisibility(View.VISIBLE);
            MediaPlayerSingleton.setupPodcastPlayer(podcastPlayer, this);
        }
        uiHelper = new UiLifecycleHelper(this, null);
        uiHelper.onCreate(savedInstanceState);
        Tracker t = ((myNewsApplication) getApplication()).getTracker();
        t.setScreenName("MainActivity");
        t.send(new HitBuilders.AppViewBuilder().build());
        GoogleAnalytics.getInstance(getBaseContext()).dispatchLocalHits();
        alarmMgr = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, AlarmReceiver.class);
        intent.setAction("com.garlano.mynews.ALARM_INTENT");
        // Request code 0 with the same intent gives the same PendingIntent on each onCreate, so
        // setInexactRepeating below replaces the alarm instead of adding another.
        alarmIntent = PendingIntent.getBroadcast(this, 0, intent, 0);

        // Builds today's date at 08:30; seconds and milliseconds keep their current values.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 30);

        // The stored value is the 08:30 of the day onCreate last ran, because the next line
        // overwrites it; on the very first run the default makes lastTime equal today's 08:30.
        long lastTime = Preferences.getLongSetting(R.string.pref_key_last_notification, calendar.getTimeInMillis());
        Preferences.setLongSetting(R.string.pref_key_last_notification, calendar.getTimeInMillis());

        // 1000*60*60*24 is 86,400,000 and fits in an int; the trailing 2L moves the product into
        // long, giving 172,800,000 ms, or two days.
        long dayDurationInMillis = 1000 * 60 * 60 * 24 * 2L;
        lastTime += dayDurationInMillis; // Add 2 days for new notification
        // Move the first trigger past today's 8:30
        while (lastTime < calendar.getTimeInMillis()) lastTime += dayDurationInMillis;


        // Wakes the device through RTC_WAKEUP and repeats about every two days; inexact repeating
        // lets the system batch the delivery.
        alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, lastTime, dayDurationInMillis, alarmIntent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The count is read before serverConfigRequest starts, and that request is asynchronous,
        // so the compare below uses the showLoginAfter stored by an earlier response.
        int nLaunches = UserSettings.getNumberOfLaunches(this);
        serverConfigRequest();
        // A user who is signed in or holds a Facebook token is marked as having seen the splash,
        // so the extended splash never opens for them.
        if (UserSettings.getCurrentUser(this) != null || UserSettings.getSessionKey(this) != null) {
            UserSettings.setShownSplashScreen(this, true);
        }
        // Equality, not greater-or-equal, so the splash can only open on the one start where the
        // stop count matches the threshold.
        if (nLaunches == UserSettings.getShowLoginAfter(this) && !UserSettings.getShownSplashScreen(this)) {
            startActivity(new Intent(this, ExtendedSplashScreenActivity.class));
            UserSettings.setShownSplashScreen(this, true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        int nLaunches = UserSettings.getNumberOfLaunches(this);
        // The launch counter is bumped on every stop, so it counts visits that left the screen
        // rather than process starts.
        UserSettings.setNumberOfLaunches(this, nLaunches + 1);
    }


    @Override
    public void finish() {
        // The shared player is released only when this activity finishes, so rotation or moving to
        // another activity keeps playback going.
        if (!MediaPlayerSingleton.isNull()) {
            MediaPlayerSingleton.releaseMediaPlayer();
        }
        super.finish();
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        if (position == R.string.support) {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto",
                    getString(R.string.support_email),
                    null));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.support_subject));
            startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email)));
        } else if (position == R.string.share_on_facebook) {
            // Sharing needs an open active session; otherwise only a "not connected" toast is
            // shown.
            if (Session.getActiveSession() != null &&
                    !Session.getActiveSession().isClosed() &&
                    Session.getActiveSession().isOpened()) {
                try {
                    // The native share dialog is preferred; the web feed dialog is the fallback
                    // when the Facebook app cannot present it.
                    if (FacebookDialog.canPresentShareDialog(getApplicationContext(),
                            FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
                        FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(this)
                                .setName(getString(R.string.app_name))
                                .setCaption(getString(R.string.facebook_share))
                                .setDescription(getString(R.string.facebook_share_message))
                                .setLink(getString(R.string.store_web_link) + getApplicationContext().getPackageName())
                                .build();
                        // The pending call is tracked so onActivityResult can hand the dialog's
                        // result back through uiHelper.
                        uiHelper.trackPendingDialogCall(shareDialog.present());
                    }
                    else {
                        Bundle params2 = new Bundle();
                        params2.putString("name", getString(R.string.app_name));
                        params2.putString("caption", getString(R.string.facebook_share));
                        params2.putString("description", getString(R.string.facebook_share_message));
                        params2.putString("link", getString(R.string.store_web_link) + getApplicationContext().getPackageName());

                        WebDialog feedDialog = (
                                new WebDialog.FeedDialogBuilder(this,
                                        Session.getActiveSession(),
                                        params2))
                                .setOnCompleteListener(new WebDialog.OnCompleteListener() {

                                    @Override
                                    public void onComplete(Bundle values,
                                                           FacebookException error) {
                                        // With no error, a post_id in the result means the story
                                        // was posted; its absence means the user closed the
                                        // dialog.
                                        if (error == null) {
                                            final String postId = values.getString("post_id");
                                            if (postId != null) {
                                                Toast.makeText(MainActivity.this,
                                                        "Posted story", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(MainActivity.this.getApplicationContext(),
                                                        "Publish cancelled",
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        } else if (error instanceof FacebookOperationCanceledException) {
                                            Toast.makeText(MainActivity.this.getApplicationContext(),
                                                    "Publish cancelled",
                                                    Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(MainActivity.this.getApplicationContext(),
                                                    "Error posting story",
                                                    Toast.LENGTH_SHORT).show();
                                        }

                                    }

                                })
                                .build();
                        feedDialog.show();
                    }
                } catch (FacebookException e1) {
                    Toast.makeText(this, getString(R.string.error_sharing), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast toast = Toast.makeText(this, getString(R.string.facebook_not_connected), Toast.LENGTH_SHORT);
                toast.show();
            }
        } else {
            // Section and title are updated before the switch, so an unknown ID reaching default
            // still changes them but leaves the fragment and mLastUri as they were.
            mCurrentSection = position;
            mTitle = getString(position);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setTitle(mTitle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Country fields fall back to "189", "United States" and "us" when the stored country
            // JSON lacks a key.
            JSONObject country = UserSettings.getCountry(this);
            String countryId = "189";
            String countryName = "United States";
            String countryIso = "us";
            try {
                countryId = country.getString("id");
                countryName = country.getString("name");
                countryIso = country.getString("isoCode");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // Dropping the reference makes the next onCreateOptionsMenu look up the search field
            // again for the new section.
            mSearchField = null;
            String url;
            String filename;
            switch (position) {
                case R.string.world_news:
                    url = GlobalConstants.getWorldNewsUrl();
                    // The MD5 of the URL is the cache file name, so each distinct URL gets its own
                    // cache file.
                    filename = GlobalConstants.md5(url);
                    // When nothing is cached yet, 20 precached items are written first, so the
                    // grid has data to show before the network answers.
                    if (NewspaperStorage.loadDataFromFile(this, filename).equals("")) {
                        NewspaperStorage.writeDataToFile(this, filename, PreCacheManager.getWorldNews(this, 20).toString());
                    }
                    fragmentManager.beginTransaction()
                            .replace(R.id.container, GridListFragment.newInstance(getString(R.string.world_news), url, filename))
                            .commit();
                    break;
                case R.string.favorites:
                    if (UserSettings.getCurrentUser(this) != null) {
                        // Favorites and recent both use the user's newspapers URL; with no
                        // signed-in user the URL is empty and only the fixed cache files
                        // "favorites" and "recent" tell them apart.
                        url = GlobalConstants.getUserNewspapersUrl(UserSettings.getCurrentUser(this).id);
                    } else {
                        url = "";
                    }
                    fragmentManager.beginTransaction()
                            .replace(R.id.container, GridListFragment.newInstance(getString(R.string.favorites), url, "favorites"))
                            .commit();
                    break;
                case R.string.account:
                    fragmentManager.beginTransaction()
                            .replace(R.id.container, AccountFragment.newInstance())
                            .commit();
                    break;
                case R.string.recent:
                    if (UserSettings.getCurrentUser(this) != null) {
                        url = GlobalConstants.getUserNewspapersUrl(UserSettings.getCurrentUser(this).id);
                    } else {
                        url = "";
                    }
                    fragmentManager.beginTransaction()
                            .replace(R.id.container, GridListFragment.newInstance(getString(R.string.recent), url, "recent"))
                            .commit();
                    break;
                case R.string.preferences:
                    fragmentManager.beginTransaction()
                            .replace(R.id.container, PreferencesFragment.newInstance())
                            .commit();
                    break;
                case R.string.other_apps:
                    fragmentManager.beginTransaction()
                            .replace(R.id.container, OtherAppsFragment.newInstance())
                            .commit();
                    break;
                case R.string.suggest_a_newspaper:
                    fragmentManager.beginTransaction()
                            .replace(R.id.container, SuggestFragment.newInstance())
                            .commit();
                    break;
                case R.string.popular_podcasts:
                    url = GlobalConstants.getPodcastListUrl(countryIso);
                    fragmentManager.beginTransaction()
                            .replace(R.id.container, GridListFragment.newInstance(getString(R.string.popular_podcasts), url, GlobalConstants.md5(url)))
                            .commit();
                    break;
                case R.string.in_app:
                    fragmentManager.beginTransaction()
                            .replace(R.id.container, InAppFragment.newInstance())
                            .commit();
                    break;
                case R.string.most_popular:
                    // The first page asks for 50 entries; loadMoreData grows this count as the
                    // grid scrolls.
                    url = GlobalConstants.getMostPopularUrl(countryId, 50);
                    filename = GlobalConstants.md5(url);
                    if (NewspaperStorage.loadDataFromFile(this, filename).equals("")) {
                        NewspaperStorage.writeDataToFile(this, filename, PreCacheManager.getNewspapersFromCountry(this, countryId, 20).toString());
                    }
                    fragmentManager.beginTransaction()
                            .replace(R.id.container, GridListFragment.newInstance(getString(R.string.most_popular), url, filename))
                            .commit();
                    break;
                case R.string.city_state:
                    // City and genre lists only pick an item; the pick comes back through
                    // onFragmentInteraction as a /city_state or /genre URI.
                    fragmentManager.beginTransaction()
                            .replace(R.id.container, CityListFragment.newInstance(countryName, countryId))
                            .commit();
                    break;
                case R.string.genre:
                    fragmentManager.beginTransaction()
                            .replace(R.id.container, GenreGridFragment.newInstance(countryId))
                            .commit();
                    break;
                case R.string.tech_blogs :
                    url = GlobalConstants.getTechBlogsUrl();
                    filename = GlobalConstants.md5(url);
                    if (NewspaperStorage.loadDataFromFile(this, filename).equals("")) {
                        NewspaperStorage.writeDataToFile(this, filename, PreCacheManager.getTechBlogs(this, 20).toString());
                    }
                    fragmentManager.beginTransaction()
                            .replace(R.id.container, GridListFragment.newInstance(getString(R.string.tech_blogs), url, filename))
                            .commit();
                    break;
                default:
                    return;
            }
            // Clearing the URI tells onBackPressed that a top-level section is showing, not a city
            // or genre sub-list.
            mLastUri = null;
        }
    }

    /**
     * Lets a fragment set the title that restoreActionBar applies.
     */
    public void onSectionAttached(String title) {
        mTitle = title;
    }

    public void restoreActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(mTitle);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // With the drawer open, the drawer's menu is used and this activity adds nothing.
        if (!mNavigationDrawerFragment.isDrawerOpen()) {
            // Only the three cached grid sections get the search menu; the other sections get the
            // plain main menu.
            if (mCurrentSection != R.string.world_news && mCurrentSection != R.string.most_popular && mCurrentSection != R.string.tech_blogs) {
                getMenuInflater().inflate(R.menu.main, menu);
            } else {
                getMenuInflater().inflate(R.menu.grid_list_menu, menu);
                mSearchLayout = (LinearLayout) findViewById(R.id.search_newspaper_layout);
                mSearchField = (EditText) findViewById(R.id.search_newspaper_edit_text);
                // Restore can leave mSearchText null; it is reset here because equals is called on
                // it below.
                if (mSearchText == null) mSearchText = "";
                // Returning false keeps the menu hidden when the search field is not in the
                // layout.
                if (mSearchField == null) return false;
                mSearchField.setText(mSearchText);
                // Called directly because the watcher is attached after setText; this re-applies
                // the saved filter to the newly built grid.
                afterSearchTextChanged();
                mSearchField.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        afterSearchTextChanged();
                    }
                });
                TextView clearSearch = (TextView) findViewById(R.id.search_newspaper_clear);
                clearSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Setting empty text fires the watcher, which clears the grid filter and
                        // stores the empty query.
                        mSearchField.setText("");
                    }
                });
                // A query kept from before reopens the search bar with focus and the keyboard, so
                // the user sees why the grid is filtered.
                if (!mSearchText.equals("")) {
                    mSearchLayout.setVisibility(View.VISIBLE);
                    mSearchField.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(mSearchField, InputMethodManager.SHOW_IMPLICIT);
                }
            }
            restoreActionBar();
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Precondition: the container must hold a GridListFragment, since the cast would fail
     * otherwise; it is called only from the grid branch of onCreateOptionsMenu.
     */
    private void afterSearchTextChanged() {
        GridListFragment gridListFragment = (GridListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.container);
        gridListFragment.filterData(mSearchField.getText().toString());
        mSearchText = mSearchField.getText().toString();
        // Empty queries are not tracked; each non-empty change, one per keystroke, sends its own
        // Search event carrying the text.
        if (!mSearchText.equals("")) {
            Tracker t = ((myNewsApplication) getApplication()).getTracker();
            t.send(new HitBuilders.EventBuilder()
                    .setCategory("Search")
                    .setAction("Text")
                    .setLabel(mSearchText)
                    .build());
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // mSearchLayout and mSearchField are assigned only in the grid branch of
        // onCreateOptionsMenu, so this toggle relies on that branch having run.
        if (item.getItemId() == R.id.search) {
            // Toggles the bar: opening it focuses the field and shows the keyboard, and closing it
            // drops focus and hides the keyboard.
            if (mSearchLayout.getVisibility() == LinearLayout.GONE) {
                mSearchLayout.setVisibility(LinearLayout.VISIBLE);
                mSearchField.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mSearchField, InputMethodManager.SHOW_IMPLICIT);
            } else {
                mSearchLayout.setVisibility(LinearLayout.GONE);
                mSearchField.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mSearchField.getWindowToken(), 0);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // From a city or genre sub-list, Back reloads the current section, which returns to the
        // list the item was picked from.
        if (mLastUri != null && (mLastUri.getPath().equals("/city_state") || mLastUri.getPath().equals("/genre"))) {
            onNavigationDrawerItemSelected(mCurrentSection);
        } else {
            // Otherwise Back first goes to the home section, favorites or most popular per the
            // user setting, and only exits once that section is showing; for example, Back from
            // Account with the setting off opens most popular, and a second Back leaves.
            if (UserSettings.getGoToFavorites(this)) {
                if (mCurrentSection != R.string.favorites) {
                    onNavigationDrawerItemSelected(R.string.favorites);
                    return;
                }
            } else {
                if (mCurrentSection != R.string.most_popular) {
                    onNavigationDrawerItemSelected(R.string.most_popular);
                    return;
                }
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mLastUri != null)
            outState.putString("last_uri", mLastUri.toString());
        outState.putString("search_text", mSearchText);
        uiHelper.onSaveInstanceState(outState);
        // Saving the country key also stops onCreate from resetting to the default country on
        // recreation.
        outState.putString("country", UserSettings.getCountry(this).toString());
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState.getString("last_uri") != null) {
            mLastUri = Uri.parse(savedInstanceState.getString("last_uri"));
            // Replaying the saved URI rebuilds the city or genre sub-list and sets mLastUri again,
            // so Back keeps working after recreation.
            onFragmentInteraction(mLastUri);
        }
        mSearchText = savedInstanceState.getString("search_text");
        // The field is usually still null here; onCreateOptionsMenu later applies mSearchText when
        // it finds the field.
        if (mSearchField != null)
            mSearchField.setText(mSearchText);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        // Every URI is recorded, so paths that match no branch still change what Back does.
        mLastUri = uri;
        if (uri.getPath().equals("/city_state")) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // The city code and country come from the URI's "code" and "country" query parameters.
            String url = GlobalConstants.getCityMostPopularUrl(uri.getQueryParameter("code"), uri.getQueryParameter("country"));
            String filename = GlobalConstants.md5(url);
            // As with the drawer sections, the city list is seeded with precached data when its
            // cache file is empty; genre lists get no seed.
            if (NewspaperStorage.loadDataFromFile(this, filename).equals("")) {
                NewspaperStorage.writeDataToFile(this, filename, PreCacheManager.getNewspapersFromCity(this, uri.getQueryParameter("code")).toString());
            }
            fragmentManager.beginTransaction()
                    .replace(R.id.container, GridListFragment.newInstance(getString(R.string.city_state), url, filename))
                    .commit();
        } else if (uri.getPath().equals("/genre")) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            String url = GlobalConstants.getMostPopularGenreUrl(uri.getQueryParameter("code"), uri.getQueryParameter("country"));
            fragmentManager.beginTransaction()
                    .replace(R.id.container, GridListFragment.newInstance(getString(R.string.genre), url, GlobalConstants.md5(url)))
                    .commit();
        } else if (uri.getPath().equals("/signup")) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(R.id.container, SignUpFragment.newInstance())
                    .commit();
        } else if (uri.getPath().equals("/signin")) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(R.id.container, AccountFragment.newInstance())
                    .commit();
        } else if (uri.getPath().equals("/refresh")) {
            // Refresh reselects the current section, and that clears mLastUri again.
            refreshCurrentFragment();
        }
    }

    public void refreshCurrentFragment() {
        // Rebuilds the section's fragment from scratch, re-reading the country and cache.
        onNavigationDrawerItemSelected(mCurrentSection);
    }

    @Override
    public void loadMoreData(int currentSize, BaseGridAdapter caller) {
        // Only most popular pages; in other sections the request is ignored and the adapter gets
        // no new URL.
        if (mCurrentSection == R.string.most_popular) {
            JSONObject country = UserSettings.getCountry(this);
            String countryId = "189";
            try {
                countryId = country.getString("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Asks for 50 more than are shown, for example 100 when 50 are loaded, through a new
            // URL rather than an offset.
            caller.loadNewUrl(GlobalConstants.getMostPopularUrl(countryId, currentSize + 50));
        }
    }

    public void openSessionKey() {
        // The stored token is used without expiry or permission data; the status callback does
        // nothing, so the outcome shows only through Session.getActiveSession later.
        if (UserSettings.getSessionKey(this) != null) {
            AccessToken accessToken = AccessToken.createFromExistingAccessToken(UserSettings.getSessionKey(this), null, null, null, null);
            Session.openActiveSessionWithAccessToken(this, accessToken, new Session.StatusCallback() {
                @Override
                public void call(Session session, SessionState sessionState, Exception e) {

                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes back from the podcast player
        if (requestCode != 1) {
            // The Facebook session gets the result only on success, but uiHelper always gets it so
            // pending share dialogs can finish.
            if (resultCode == Activity.RESULT_OK) {
                Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
            }
            uiHelper.onActivityResult(requestCode, resultCode, data, new FacebookDialog.Callback() {
                @Override
                public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
                    Log.e("Activity", String.format("Error: %s", error.toString()));
                }

                @Override
                public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
                    Log.i("Activity", "Success!");
                }
            });
            // Request code 1001 is the in-app purchase result
            if (requestCode == 1001) {
                // Purchase extras are read before resultCode is checked; a success toast needs
                // purchase data that parses as JSON and holds a productId.
                int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

                if (resultCode == RESULT_OK) {
                    try {
                        JSONObject purchase = new JSONObject(purchaseData);
                        String productId = purchase.getString("productId");
                        Toast.makeText(this, "Upgrade to pro successful!", Toast.LENGTH_LONG).show();
                    } catch (JSONException e) {
                        Toast.makeText(this, "An error occurred, please try again later.", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // When the podcast activity returns OK and a player exists, the bottom player bar is
            // shown again and rebound.
            if (resultCode == Activity.RESULT_OK) {
                LinearLayout podcastPlayer = (LinearLayout)findViewById(R.id.podcast_player);
                if(!MediaPlayerSingleton.isNull()) {
                    podcastPlayer.setVisibility(View.VISIBLE);
                    MediaPlayerSingleton.setupPodcastPlayer(podcastPlayer, this);
                }
            }
        }
    }
    public void serverConfigRequest () {
        // Volley sends a JsonObjectRequest with a null body as a GET.
        String url = GlobalConstants.getConfigUrl("ynews");

        JsonObjectRequest  jsonRequest = new JsonObjectRequest (url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // showLoginAfter is stored first, so a later missing key still keeps this
                    // value; that JSONException is only printed.
                    UserSettings.setShowLoginAfter(MainActivity.this, response.getInt("showLoginAfter"));
                    String linkProApp = (response.getString("linkProApp"));
                    Boolean showWorldNews = response.getBoolean("showWorldNews");
                    Integer id = response.getInt("id");
                    Boolean showTechBlogs = response.getBoolean("showTechBlogs");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network and parse errors are ignored, so the last stored showLoginAfter stays in
            // force.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // The shared request queue runs the request off the main thread and calls the listeners
        // back on it.
        VolleySingleton.getInstance(this).getRequestQueue().add(jsonRequest);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // UiLifecycleHelper needs every lifecycle callback forwarded to track the session and
        // pending dialogs.
        uiHelper.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        uiHelper.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        uiHelper.onDestroy();
    }
}
