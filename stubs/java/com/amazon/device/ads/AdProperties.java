/*
 * Stand-in for the Amazon Mobile Ads SDK's com.amazon.device.ads.AdProperties (see Ad.java): the
 * properties of a loaded ad, passed to onAdLoaded, which this stand-in never calls.
 */
package com.amazon.device.ads;

public final class AdProperties {
}
