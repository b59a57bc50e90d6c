/*
 * Stand-in for the Smaato SDK's com.smaato.soma.exception.AdReceiveFailed (see
 * com/smaato/soma/AdDimension.java): what onReceiveAd may throw.
 */
package com.smaato.soma.exception;

public class AdReceiveFailed extends Exception {
}
