/*
 * Stand-in for the Google consent library's com.google.ads.consent.ConsentInformation: no
 * registry serves com.google.ads.consent. It has only the members AdManager calls. No consent
 * information update is ever requested in the app, so, as with the library before its first
 * update, the request location is not known to be in the EEA.
 */
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
    private static ConsentInformation instance;

    private ConsentInformation() {
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return false;
    }
}
