/*
 * Stand-in for the Amazon Mobile Ads SDK's com.amazon.device.ads.Ad: no registry serves the Amazon
 * SDK. The ad that a DefaultAdListener callback is about; AdLayout and InterstitialAd are ones.
 */
package com.amazon.device.ads;

public interface Ad {
}
