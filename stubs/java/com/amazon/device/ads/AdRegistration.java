/*
 * Stand-in for the Amazon Mobile Ads SDK's com.amazon.device.ads.AdRegistration (see Ad.java),
 * with only the member the Amazon ad classes call. With no Amazon ad server to send it to, the app
 * key is kept nowhere.
 */
package com.amazon.device.ads;

public final class AdRegistration {
    private AdRegistration() {
    }

    public static void setAppKey(String appKey) {
    }
}
