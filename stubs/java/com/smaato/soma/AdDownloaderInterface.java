/*
 * Stand-in for the Smaato SDK's com.smaato.soma.AdDownloaderInterface (see AdDimension.java): what
 * loaded a banner, passed to onReceiveAd.
 */
package com.smaato.soma;

public interface AdDownloaderInterface {
}
