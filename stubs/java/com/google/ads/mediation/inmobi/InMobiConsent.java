/*
 * Stand-in for the InMobi mediation adapter's com.google.ads.mediation.inmobi.InMobiConsent: no
 * registry serves the adapter. It has only the member AdManager calls. With no InMobi SDK in the
 * app there is nobody to pass the GDPR consent on to, so updateGDPRConsent does nothing.
 */
package com.google.ads.mediation.inmobi;

import org.json.JSONObject;

public final class InMobiConsent {
    private InMobiConsent() {
    }

    public static void updateGDPRConsent(JSONObject consent) {
    }
}
