/*
 * Stand-in for the Smaato SDK's com.smaato.soma.ReceivedBannerInterface (see AdDimension.java):
 * the answer to a banner load, with only the member SmaatoBanner calls.
 */
package com.smaato.soma;

import com.smaato.soma.bannerutilities.constant.BannerStatus;

public interface ReceivedBannerInterface {
    BannerStatus getStatus();
}
