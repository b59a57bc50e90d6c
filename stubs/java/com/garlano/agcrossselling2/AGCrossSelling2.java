/*
 * Stand-in for the maker's cross-selling library, com.garlano.agcrossselling2.AGCrossSelling2,
 * which is absent and served by no registry; written from its caller, the old
 * ExtendedWebViewActivity, with only the members it calls. With no cross-selling server to ask,
 * start has nothing to show and onConfigurationChanged nothing to lay out.
 */
package com.garlano.agcrossselling2;

import android.app.Activity;
import android.content.res.Configuration;

public final class AGCrossSelling2 {
    public enum AGCrossSelling2Store {
        AGCS2_GOOGLE_STORE
    }

    private AGCrossSelling2() {
    }

    public static void start(int appId, boolean flag, AGCrossSelling2Store store, Activity activity, String senderId) {
    }

    public static void onConfigurationChanged(Configuration configuration) {
    }
}
