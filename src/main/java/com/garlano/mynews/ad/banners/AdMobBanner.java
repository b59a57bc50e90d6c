/*
 * Wraps a Google Mobile Ads AdView as one banner source in the rotation. The constructor reads the
 * ad unit id from the application's metadata bundle, using a key named by the passed string
 * resource. load() builds the view once and requests an ad. The listener then reports the result
 * to the manager listener, which decides whether show() puts the view in the container. The
 * factory uses this class for both "admob_2" and "admob"; the two differ only in the key resource.
 */
package com.garlano.mynews.ad.banners;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.garlano.mynews.ad.IManagerListener;
import com.garlano.mynews.myNewsApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdMobBanner extends BannerBase
{
	/**
	 * Ad unit id from the metadata. It stays null when the bundle is missing or lacks the key, and
	 * load() then reports an error at once.
	 */
	private String mAdMobBannerKey;
	private AdView mBannerView;

	private AdListener mAdListener = new AdListener()
	{
		@Override
		public void onAdLoaded()
		{
			Log.e( getClass().getName(), "AdMob banner loaded" );
			if ( mManagerListener != null )
			{
				mManagerListener.onLoadSuccess();
			}
		}

		@Override
		public void onAdFailedToLoad( int errorCode )
		{
			Log.e( getClass().getName(), "AdMob ad banner error: " + errorCode );
			if ( mManagerListener != null )
			{
				mManagerListener.onLoadError();
			}
		}
	};

	/**
	 * String resource id that names the metadata key. It is assigned before loadKeys() runs in the
	 * constructor, because loadKeys() reads it.
	 */
	private final int mKeyStringId;

	protected AdMobBanner( Activity activity, ViewGroup container, IManagerListener managerListener, int keyStringId )
	{
		// The type passed up is "admob_2" for both factory entries, so getType() does not tell the
		// two key variants apart.
		super( "admob_2", activity, container, managerListener );
		mKeyStringId = keyStringId;
		loadKeys();
	}

	@Override
	public void load()
	{
		if ( mAdMobBannerKey != null && !mAdMobBannerKey.isEmpty() )
		{
			if ( mActivity != null && mContainer != null )
			{
				// The view is created and configured once and reused on later loads. Tablets get
				// the leaderboard size and other devices the standard banner.
				if ( mBannerView == null )
				{
					mBannerView = new com.google.android.gms.ads.AdView( mActivity );
					mBannerView.setAdListener( mAdListener );
					mBannerView.setAdUnitId( mAdMobBannerKey );

					if ( myNewsApplication.getInstance().isTablet() )
					{
						mBannerView.setAdSize( AdSize.LEADERBOARD );
					}
					else
					{
						mBannerView.setAdSize( AdSize.BANNER );
					}
				}
				// Emptying the container first means nothing is on screen until onAdLoaded leads
				// the manager to call show().
				clearContainer();
				AdRequest.Builder adRequest = new AdRequest.Builder();
				mBannerView.loadAd( adRequest.build() );
			}
		}
		else
		{
			if ( mManagerListener != null )
			{
				mManagerListener.onLoadError();
			}
		}
	}

	@Override
	public void destroy()
	{
		super.destroy();
		if ( mBannerView != null )
		{
			mBannerView.destroy();
			mBannerView = null;
		}
	}

	@Override
	public void show()
	{
		if ( mContainer != null && mBannerView != null )
		{
			clearContainer();
			mContainer.addView( mBannerView );
		}
	}

	@Override
	public void loadKeys()
	{
		Bundle bundle = myNewsApplication.getInstance().getMetadataBundle();
		if ( bundle != null )
		{
			mAdMobBannerKey = bundle.getString( myNewsApplication.getInstance().getString( mKeyStringId ) );
		}
	}
}
