/*
 * Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.AdSize (see MobileAds.java):
 * the sizes the app asks for, by the real SDK's names.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize("320x50_mb");
    public static final AdSize LEADERBOARD = new AdSize("728x90_as");
    public static final AdSize SMART_BANNER = new AdSize("smart_banner");

    private final String name;

    private AdSize(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
