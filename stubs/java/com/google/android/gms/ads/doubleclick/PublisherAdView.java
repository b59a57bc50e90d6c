/*
 * Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.doubleclick.PublisherAdView
 * (see ../MobileAds.java): the banner view the Tappx library places, with only the members
 * TappxBanner calls. The view stays empty.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.widget.FrameLayout;

public final class PublisherAdView extends FrameLayout {
    public PublisherAdView(Context context) {
        super(context);
    }

    public void destroy() {
    }
}
