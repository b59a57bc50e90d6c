/*
 * Stand-in for Firebase Analytics' com.google.firebase.analytics.FirebaseAnalytics
 * (firebase-analytics / play-services-measurement): the real one stores events to upload them to
 * Google's servers (app-measurement.com), which no run here may contact. It has only the members
 * FirebaseEventManager calls. Each event is written to the log under the tag "FA", the real one's
 * tag: its name and its parameters.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FA";
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "Logging event: " + name + ", " + params);
    }
}
