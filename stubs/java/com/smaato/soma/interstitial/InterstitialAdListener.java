/*
 * Stand-in for the Smaato SDK's com.smaato.soma.interstitial.InterstitialAdListener (see
 * com/smaato/soma/AdDimension.java): the callbacks SmaatoInterstitial implements.
 */
package com.smaato.soma.interstitial;

public interface InterstitialAdListener {
    void onFailedToLoadAd();

    void onReadyToShow();

    void onWillClose();

    void onWillOpenLandingPage();

    void onWillShow();
}
