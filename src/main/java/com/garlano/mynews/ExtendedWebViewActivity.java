/*
 * Extends a web view screen so that ads appear only when a boolean read from private preferences
 * is false. That flag is read in onCreate and then gates the ad manager's start, stop and destroy
 * calls for the rest of the lifecycle. Every resume starts the cross-selling component, which also
 * receives configuration changes.
 */
package com.garlano.mynews;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.garlano.agcrossselling2.AGCrossSelling2;
import com.garlano.mynews.ad.AdManager;

public class ExtendedWebViewActivity extends WebViewActivity {

	public static final String PREFS_NAME = "ProPrefsFile";
	public static final String PRO_PREF_NAME = "ProPref";
	
	/**
	 * Stays false until onCreate reads the stored value, and onStart, onStop and onDestroy all
	 * depend on that read having run first.
	 */
	boolean mIsPro = false;
	
	@Override
	protected void onStart() {
		super.onStart();
		if (!mIsPro)
			AdManager.getInstance().onStart();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mIsPro = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(PRO_PREF_NAME, false); 
		// In the pro case the ad view is set to GONE, so it takes up no layout space at all.
		if (!mIsPro)
			AdManager.getInstance().onCreate(this, R.id.adView, 0);
		else
			findViewById(R.id.adView).setVisibility(View.GONE);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		if (!mIsPro)
			AdManager.getInstance().onStop();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only on the first creation.
		AGCrossSelling2.start(getResources().getInteger(R.integer.ag_cross_selling_id), true, AGCrossSelling2.AGCrossSelling2Store.AGCS2_GOOGLE_STORE, this, "YOUR_SENDER_ID");
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onConfigurationChanged(final Configuration configuration) 
	{
	    super.onConfigurationChanged(configuration);
	    AGCrossSelling2.onConfigurationChanged(configuration);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (!mIsPro)
			AdManager.getInstance().onDestroy();
	}
	
}
