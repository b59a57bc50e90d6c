/*
 * Stand-in for Firebase Remote Config's throttling error (see FirebaseRemoteConfig.java here); the
 * stand-in never throttles.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigFetchThrottledException extends Exception {
}
