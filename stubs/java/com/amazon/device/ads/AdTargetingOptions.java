/*
 * Stand-in for the Amazon Mobile Ads SDK's com.amazon.device.ads.AdTargetingOptions (see Ad.java):
 * AmazonInterstitial sets no option, so it has only the constructor.
 */
package com.amazon.device.ads;

public final class AdTargetingOptions {
}
