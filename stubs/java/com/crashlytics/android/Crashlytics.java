/*
 * Stand-in for Fabric Crashlytics' com.crashlytics.android.Crashlytics: no registry serves
 * Crashlytics/Fabric. It has only the members InterstitialWrapper and SplashScreenActivity call
 * (the kit SplashScreenActivity hands to Fabric.with); with no crash reporting service,
 * logException writes the exception to the log.
 */
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {
    private static final String TAG = "Crashlytics";

    public Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "logException", throwable);
    }
}
