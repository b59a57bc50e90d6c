/*
 * Stand-in for the Smaato SDK's com.smaato.soma.AdDimension: no registry serves the Smaato SDK.
 * The banner sizes SmaatoBanner asks for.
 */
package com.smaato.soma;

public enum AdDimension {
    DEFAULT, LEADERBOARD
}
