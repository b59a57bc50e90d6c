/*
 * Stand-in for the Smaato SDK's com.smaato.soma.AdSettings (see AdDimension.java): what a banner
 * or interstitial asks the Smaato ad server for, with only the setters the Smaato ad classes call.
 * With no ad server to ask, the values go nowhere.
 */
package com.smaato.soma;

public final class AdSettings {
    public void setPublisherId(int publisherId) {
    }

    public void setAdspaceId(int adspaceId) {
    }

    public void setAdDimension(AdDimension adDimension) {
    }
}
