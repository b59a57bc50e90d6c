/*
 * Wraps an Amazon AdLayout as one banner source in the rotation. The app key is read from the
 * metadata bundle when the object is built. load() registers that key with the SDK, builds the
 * layout once and requests an ad. The listener passes success or failure to the manager listener,
 * which in turn calls show() to add the layout to the container, or moves on to another source.
 */
package com.garlano.mynews.ad.banners;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DefaultAdListener;
import com.garlano.mynews.R;
import com.garlano.mynews.ad.IManagerListener;
import com.garlano.mynews.myNewsApplication;

public class AmazonBanner extends BannerBase
{
	/**
	 * App key from the metadata. Null or empty makes load() report an error without touching the
	 * SDK.
	 */
	private String mAmazonAppKey;
	private AdLayout mBannerView;

	private DefaultAdListener mAdListener = new DefaultAdListener()
	{
		@Override
		public void onAdLoaded( Ad ad, AdProperties adProperties )
		{
			Log.e( getClass().getName(), "Amazon banner loaded" );
			if ( mManagerListener != null )
			{
				mManagerListener.onLoadSuccess();
			}
		}

		@Override
		public void onAdFailedToLoad( Ad ad, AdError error )
		{
			Log.e( getClass().getName(), "Amazon ad banner error: " + error.getMessage() );
			if ( mManagerListener != null )
			{
				mManagerListener.onLoadError();
			}
		}
	};

	protected AmazonBanner( Activity activity, ViewGroup container, IManagerListener managerListener )
	{
		super( "amazon", activity, container, managerListener );
		loadKeys();
	}

	@Override
	public void load()
	{
		if ( mAmazonAppKey != null && !mAmazonAppKey.isEmpty() )
		{
			if ( mActivity != null && mContainer != null )
			{
				// The key is registered with the SDK on every load, before the layout exists and
				// before any ad request.
				AdRegistration.setAppKey( mAmazonAppKey );

				if ( mBannerView == null )
				{
					// The layout fills the container's width and takes its height from the ad
					// content.
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );

					mBannerView = new AdLayout( mActivity );
					mBannerView.setLayoutParams( lp );
					mBannerView.setListener( mAdListener );
				}
				// The container is emptied before the request, so the previous ad is not left
				// showing while this one loads.
				clearContainer();
				mBannerView.loadAd();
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
			// Only the one application-wide key is read, so there is no separate phone or tablet
			// variant.
			mAmazonAppKey = bundle.getString( myNewsApplication.getInstance().getString( R.string.manifest_key_pub_amazon ) );
		}
	}
}
