package com.garlano.mynews;

import android.net.Uri;

/**
 * Implemented by activities that host fragments, so that an interaction
 * in a fragment can be communicated to the activity.
 */
public interface OnFragmentInteractionListener {
    /**
     * Implementers decide what the Uri means; its path names the requested action.
     */
    public void onFragmentInteraction(Uri uri);
}
