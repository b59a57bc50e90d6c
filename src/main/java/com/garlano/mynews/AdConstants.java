package com.garlano.mynews;

public class AdConstants {
    /**
     * Milliseconds between two interstitial broadcasts of InterstitialService (two minutes, as
     * AdManager's default interstitial refresh).
     */
    public static final int InterstitialTimeout = 2 * 60 * 1000;
}
