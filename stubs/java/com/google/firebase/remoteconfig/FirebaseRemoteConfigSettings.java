/*
 * Stand-in for firebase-config's com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
 * (see FirebaseRemoteConfig.java). It has only the members FirebaseRemoteConfigManager calls; the
 * fetch interval and timeout govern fetches from a server, which the stand-in never makes.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public Builder setFetchTimeoutInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
