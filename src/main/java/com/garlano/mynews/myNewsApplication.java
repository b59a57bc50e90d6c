package com.garlano.mynews;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The older version's Application. It keeps the running instance, the Google Analytics tracker and
 * a count of app starts. Not registered in the manifest: the new app's Application is MyNewsApp.
 */
public class myNewsApplication extends Application {
    private static final String SESSIONS = "sessions";
    private static final String SESSIONS_COUNT = "sessions_count";

    private static myNewsApplication sInstance;
    private Tracker mTracker;

    public static myNewsApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // Every start of the process counts as one session.
        SharedPreferences sessions = getSharedPreferences(SESSIONS, Context.MODE_PRIVATE);
        sessions.edit().putInt(SESSIONS_COUNT, sessions.getInt(SESSIONS_COUNT, 0) + 1).apply();
    }

    /**
     * One tracker for the whole app, created on first use.
     */
    public synchronized Tracker getTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id));
        }
        return mTracker;
    }

    /**
     * The manifest's application meta-data (the ad networks' keys), or null if it can't be read.
     */
    public Bundle getMetadataBundle() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public boolean isTablet() {
        int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /**
     * How many times the app has started, this start included.
     */
    public int getSessionsCount() {
        return getSharedPreferences(SESSIONS, Context.MODE_PRIVATE).getInt(SESSIONS_COUNT, 0);
    }
}
