/*
 * Runs a repeating timer that sends an "interstitial-service" broadcast carrying a true
 * "interstitial" extra. The first broadcast comes one timeout after creation, and another follows
 * each timeout for as long as the service lives. A static flag reports whether an instance exists.
 * Binding returns a local binder that hands back the service object itself.
 */
package com.garlano.mynews;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import java.util.concurrent.atomic.AtomicBoolean;

public class InterstitialService extends Service {
	
	/**
	 * Static, so any code in the process can check liveness without binding.
	 */
	public static AtomicBoolean isRunning = new AtomicBoolean(false);
	
	private final IBinder mBinder = new LocalBinder();
	
	/**
	 * The no-argument Handler uses the creating thread's looper, so the runnable runs on that
	 * thread.
	 */
	private Handler mInterstitialHandler = new Handler();
	
    // Re-posts itself so the interstitial broadcast repeats after every timeout.
    private Runnable mInterstitialRunnable = new Runnable() {
        @Override 
        public void run() {
        	broadcastInterstitial();
            mInterstitialHandler.postDelayed(mInterstitialRunnable, AdConstants.InterstitialTimeout);
        }
    };
    
    @Override
    public void onCreate() {
    	super.onCreate();
    	isRunning.set(true);
    	mInterstitialHandler.postDelayed(mInterstitialRunnable, AdConstants.InterstitialTimeout);
    }
    
    public void onDestroy() {
    	// Removing the callback breaks the self-reposting loop; without this, broadcasts would
    	// continue after destruction.
    	mInterstitialHandler.removeCallbacks(mInterstitialRunnable);
    	isRunning.set(false);
    	super.onDestroy();
    }
    
	public class LocalBinder extends Binder {
		InterstitialService getService() {
			return InterstitialService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}
	
    private void broadcastInterstitial() {
        Intent intent = new Intent("interstitial-service");
        intent.putExtra("interstitial", true);
        sendBroadcast(intent);
    }
}
