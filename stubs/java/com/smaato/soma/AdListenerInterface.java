/*
 * Stand-in for the Smaato SDK's com.smaato.soma.AdListenerInterface (see AdDimension.java): the
 * one callback of a banner load, for success and failure alike.
 */
package com.smaato.soma;

import com.smaato.soma.exception.AdReceiveFailed;

public interface AdListenerInterface {
    void onReceiveAd(AdDownloaderInterface sender, ReceivedBannerInterface receivedBanner) throws AdReceiveFailed;
}
