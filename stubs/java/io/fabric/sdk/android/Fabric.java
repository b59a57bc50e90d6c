/*
 * Stand-in for Fabric's io.fabric.sdk.android.Fabric: no registry serves Crashlytics/Fabric. It
 * has only the member the old SplashScreenActivity calls. With no crash reporting service there
 * is nothing to start, so with does nothing with the kits it is given.
 */
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    private Fabric() {
    }

    public static void with(Context context, Object... kits) {
    }
}
