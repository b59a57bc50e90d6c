/*
 * Rotates through a priority list of banner sources and shows the first one that loads. onStart()
 * records the activity, container and priorities, then loads the entry at mCurrentType. A load
 * error advances to the next entry through loadNextBanner(); success shows that banner and rewinds
 * the index to 0. After the last entry the index wraps to 0, an in-house image banner fills the
 * container, and the first source is retried after DEFAULT_REFRESH_TIME. Separately, a reset timer
 * reloads from the top every RESET_TIME while running. Because the Handlers are made with new
 * Handler(), these methods need a thread that has a Looper.
 */
package com.garlano.mynews.ad.banners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.garlano.mynews.ad.IManagerListener;
import com.garlano.mynews.myNewsApplication;
import com.garlano.mynews.utils.Utils;
import com.garlano.mynews.utils.VolleySingleton;

public class BannerWrapper
{
	public enum State
	{
		NotRunning,
		Running
	}

	private static final String TAG                   = BannerWrapper.class.getSimpleName();
	/**
	 * 5 * 60 * 1000 = 300000 ms, which is five minutes between full reloads.
	 */
	private static final int    RESET_TIME            = 5 * 60 * 1000;
	/**
	 * 20000 ms of in-house banner before the first network is retried once every entry has failed.
	 */
	private static final int    DEFAULT_REFRESH_TIME = 20000;

	private String[]         mPriorities;
	private BannerBase       mBanner;
	private Activity         mActivity;
	private ViewGroup        mContainer;
	/**
	 * Index into mPriorities of the source being tried. It goes back to 0 after a show, after a
	 * wrap, and in stopAdRotation().
	 */
	private int              mCurrentType = 0;
	private Handler          mHandler;
	private Handler          mResetHandler;
	private State            mState       = State.NotRunning;
	/**
	 * Shared by every banner this wrapper creates; it turns each source's load result into either
	 * the next fallback or a show.
	 */
	private IManagerListener mManagerListener = new IManagerListener()
	{
		@Override
		public void onLoadError()
		{
			loadNextBanner();
		}

		@Override
		public void onLoadSuccess()
		{
			showBanner();
		}

		@Override
		public void onDismiss()
		{
		}

		@Override
		public void onComplete()
		{
		}
	};

	public void onCreate()
	{

	}

	public void onStart( Activity activity, ViewGroup container, String[] priorities )
	{
		mActivity = activity;
		mContainer = container;
		mPriorities = priorities;
		mState = State.Running;
		load();
	}

	public void onStop()
	{
		// This only flips the state. Pending timers still fire, but load, show and fallback all
		// check isRunning() and stop rotation instead of acting.
		mState = State.NotRunning;
	}

	public void onDestroy()
	{
		mState = State.NotRunning;
		stopAdRotation();
		destroyBanner();
	}

	private void load()
	{
		// mPriorities must be non-null here. An empty list, a missing view or a stopped wrapper
		// cancels both timers and returns.
		if ( mActivity == null || mPriorities.length == 0 || mContainer == null || !isRunning() )
		{
			stopAdRotation();
			return;
		}
		// stopAdRotation() also rewinds mCurrentType to 0, so every load starts from the
		// highest-priority entry.
		stopAdRotation();
		destroyBanner();
		try
		{
			mBanner = BannerBase.Factory.createInstance( mPriorities[ mCurrentType ], mActivity, mContainer, mManagerListener );
			mBanner.load();
		}
		catch ( IllegalArgumentException e )
		{
			// An unknown type string moves straight on to the next entry.
			loadNextBanner();
		}
		// This runs even after a fallback, re-arming the five-minute full reload.
		scheduleReset();
	}

	private void scheduleReset()
	{
		if ( mResetHandler == null )
		{
			mResetHandler = new Handler();
		}
		// Drops any earlier reset so only this runnable is pending on the handler.
		mResetHandler.removeCallbacksAndMessages( null );
		Runnable runnable = new Runnable()
		{
			@Override
			public void run()
			{
				Log.e( TAG, "BannerWrapper reset!" );
				load();
				// If load() stopped rotation, mResetHandler is now null and no further reset is
				// posted.
				if ( mResetHandler != null )
				{
					mResetHandler.postDelayed( this, RESET_TIME );
				}
			}
		};
		mResetHandler.postDelayed( runnable, RESET_TIME );
	}

	private void stopAdRotation()
	{
		if ( mHandler != null )
		{
			mHandler.removeCallbacksAndMessages( null );
			mHandler = null;
		}
		if ( mResetHandler != null )
		{
			mResetHandler.removeCallbacksAndMessages( null );
			mResetHandler = null;
		}
		mCurrentType = 0;
	}

	private void destroyBanner()
	{
		if ( mBanner != null )
		{
			mBanner.destroy();
			mBanner = null;
		}
	}

	private void showBanner()
	{
		if ( mActivity == null || mPriorities.length == 0 || mContainer == null || !isRunning() )
		{
			stopAdRotation();
			return;
		}
		Log.e( TAG, "showing " + mPriorities[ mCurrentType ] + " banner" );
		mBanner.show();
		// Rewinding on success makes the next reset start again from the top priority.
		mCurrentType = 0;
	}

	private boolean isRunning()
	{
		return mState == State.Running;
	}

	private void loadNextBanner()
	{
		if ( mActivity == null || mPriorities.length == 0 || mContainer == null || !isRunning() )
		{
			stopAdRotation();
			return;
		}

		// Advances by one and wraps after the last entry. With three priorities, index 2 goes to 0
		// and index 0 goes to 1.
		mCurrentType = mCurrentType >= mPriorities.length - 1 ? 0 : mCurrentType + 1;
		if ( mBanner != null )
		{
			mBanner.destroy();
			mBanner = null;
		}

		try
		{
			// Back at the first network: show an in-house banner until the delayed retry runs
			if ( mCurrentType == 0 )
			{
				Utils.InHouseBanner banner = Utils.getInstance().getRandomInHouseBanner();
				if ( banner != null )
				{
					final ImageView inHouseBannerView = new ImageView( mActivity );
					inHouseBannerView.setScaleType( ImageView.ScaleType.FIT_CENTER );

					// Converts 90 dp on tablets, or 50 dp otherwise, into pixels for the image
					// height.
					final int dpHeight = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, myNewsApplication.getInstance().isTablet() ? 90 : 50, mActivity.getResources().getDisplayMetrics() );

					inHouseBannerView.setLayoutParams( new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, dpHeight ) );
					inHouseBannerView.setOnClickListener( new View.OnClickListener()
					{
						@Override
						public void onClick( View v )
						{
							try
							{
								Intent browserIntent = new Intent( Intent.ACTION_VIEW );
								// A bad URL or a missing browser activity is caught and logged, so
								// a tap cannot throw out of the click handler.
								browserIntent.setData( Uri.parse( banner.mUrl ) );
								mActivity.startActivity( browserIntent );
							}
							catch ( Exception e )
							{
								Log.e( TAG, "error when clicking inhouse banner", e );
							}
						}
					} );
					mContainer.removeAllViews();
					mContainer.addView( inHouseBannerView );
					VolleySingleton.getInstance( mActivity ).getmImageLoader().get( banner.mImageUrl, new ImageLoader.ImageListener()
					{
						@Override
						public void onResponse( ImageLoader.ImageContainer response, boolean isImmediate )
						{
							// Volley can answer first with an immediate null bitmap before the
							// download finishes. Setting null just leaves the view blank until the
							// real image arrives.
							inHouseBannerView.setImageBitmap( response.getBitmap() );
						}

						@Override
						public void onErrorResponse( VolleyError error )
						{

						}
					} );
				}
				if ( myNewsApplication.getInstance().isNetworkAvailable() )
				{
				}
			}

			// The next source is only created here; its load waits on mHandler.
			mBanner = BannerBase.Factory.createInstance( mPriorities[ mCurrentType ], mActivity, mContainer, mManagerListener );
			if ( mHandler != null )
			{
				mHandler.removeCallbacksAndMessages( null );
				mHandler = null;
			}
			mHandler = new Handler();
			// After a wrap, the first entry loads only after DEFAULT_REFRESH_TIME, so the in-house
			// banner stays up. Later entries load with a delay of 0.
			mHandler.postDelayed( new Runnable()
			{
				@Override
				public void run()
				{
					mBanner.load();
				}
			}, mCurrentType == 0 ? DEFAULT_REFRESH_TIME : 0 );
		}
		catch ( IllegalArgumentException e )
		{
			// An unknown type past the first entry is skipped by recursing. The recursion ends at
			// the latest when the index wraps to 0.
			if ( mCurrentType != 0 )
			{
				loadNextBanner();
				return;
			}
			// Wrapped to the first entry: retry after a delay rather than recursing.
			if ( mHandler != null )
			{
				mHandler.removeCallbacksAndMessages( null );
			}
			mHandler = new Handler();
			mHandler.postDelayed( new Runnable()
			{
				@Override
				public void run()
				{
					loadNextBanner();
				}
			}, DEFAULT_REFRESH_TIME );
		}
	}
}
