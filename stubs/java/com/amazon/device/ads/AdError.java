/*
 * Stand-in for the Amazon Mobile Ads SDK's com.amazon.device.ads.AdError (see Ad.java): why a load
 * failed, with only the member AmazonBanner and AmazonInterstitial call.
 */
package com.amazon.device.ads;

public final class AdError {
    private final String message;

    AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
