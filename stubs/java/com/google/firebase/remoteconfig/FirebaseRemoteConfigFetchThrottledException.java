/*
 * Stand-in for firebase-config's
 * com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException (see
 * FirebaseRemoteConfig.java), which FirebaseRemoteConfigManager catches. The stand-in's fetch
 * never throttles, so nothing throws it.
 */
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfigFetchThrottledException extends FirebaseException {
    public FirebaseRemoteConfigFetchThrottledException(String message) {
        super(message);
    }
}
