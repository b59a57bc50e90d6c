/*
 * Stand-in for Millennial Media's com.millennialmedia.MMSDK: no registry serves the Millennial SDK.
 * It has only the member the old com.garlano.mynews.ad.AdManager calls. With no Millennial SDK in
 * the app there is nothing to start, so initialize does nothing.
 */
package com.millennialmedia;

import android.app.Activity;

public final class MMSDK {
    private MMSDK() {
    }

    public static void initialize(Activity activity) {
    }
}
