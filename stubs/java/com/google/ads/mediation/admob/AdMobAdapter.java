/*
 * Stand-in for play-services-ads' com.google.ads.mediation.admob.AdMobAdapter (see
 * com/google/android/gms/ads/AdView.java): the app uses the class only as the key of the network
 * extras it adds to a request ("npa").
 */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
