/*
 * Stand-in for the Smaato SDK's com.smaato.soma.bannerutilities.constant.BannerStatus (see
 * com/smaato/soma/AdDimension.java): whether a banner load brought an ad.
 */
package com.smaato.soma.bannerutilities.constant;

public enum BannerStatus {
    SUCCESS, ERROR
}
