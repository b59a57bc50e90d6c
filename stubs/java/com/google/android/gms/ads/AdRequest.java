/*
 * Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.AdRequest (see
 * MobileAds.java). It has only the builder members the app calls; with no ad server to send the
 * request to, what it asks for is only logged with the load.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
    private final List<String> keywords;
    private final Bundle networkExtras;

    private AdRequest(Builder builder) {
        keywords = builder.keywords;
        networkExtras = builder.networkExtras;
    }

    @Override
    public String toString() {
        return "keywords=" + keywords + ", extras=" + networkExtras;
    }

    public static final class Builder {
        private final List<String> keywords = new ArrayList<>();
        private final Bundle networkExtras = new Bundle();

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            this.networkExtras.putAll(networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
