/*
 * First screen: it sets up crash reporting, sends an analytics screen view and shows an account
 * fragment in the container. Hosted fragments report actions through onFragmentInteraction with a
 * Uri whose path picks the next step: the sign-in or sign-up fragment, or closing the screen.
 */
package com.garlano.mynews;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.WindowManager;

import com.garlano.mynews.MainFragments.AccountFragment;
import com.garlano.mynews.MainFragments.SignUpFragment;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.fabric.sdk.android.Fabric;

public abstract class SplashScreenActivity extends FragmentActivity implements OnFragmentInteractionListener {


    @Override
    public void onFragmentInteraction(Uri uri) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Matching is by substring with signin checked first, so a path containing both words
        // shows the account fragment; a path with none of the three words is ignored.
        if (uri.getPath().contains("signin"))
            fragmentManager.beginTransaction()
                    .replace(R.id.container, AccountFragment.newInstance())
                    .commit();
        else if (uri.getPath().contains("signup"))
            fragmentManager.beginTransaction()
                    .replace(R.id.container, SignUpFragment.newInstance())
                    .commit();
        else if (uri.getPath().contains("refresh")) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises Crashlytics through Fabric each time this activity is created.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_splash_screen);

        //GOOGLEANALYTICS
        myNewsApplication application = (myNewsApplication) getApplication();
        Tracker t = application.getTracker();
        t.setScreenName("SplashScreen");
        t.send(new HitBuilders.AppViewBuilder().build());
        GoogleAnalytics.getInstance(getBaseContext()).dispatchLocalHits();

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Runs on every creation, including recreation, so any restored fragment in the container
        // is replaced by a fresh AccountFragment.
        fragmentManager.beginTransaction()
                .replace(R.id.container, AccountFragment.newInstance())
                .commit();
        if (getActionBar() != null)
            getActionBar().hide();
        // Keeps the soft keyboard hidden when the screen first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Takes a View, the signature a layout onClick attribute requires, and simply closes the
     * screen.
     */
    public void skipOnClick(View view) {
        finish();
    }
}
