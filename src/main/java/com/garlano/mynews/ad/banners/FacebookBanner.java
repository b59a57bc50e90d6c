/*
 * Wraps a Facebook Audience Network AdView as one banner source in the rotation, with this class
 * acting as the view's own listener. The placement id comes from the metadata bundle at
 * construction. load() builds the sized view once and requests an ad. onAdLoaded and onError pass
 * the result to the manager listener, and show() moves the view into the container. Clicks and
 * impressions are ignored.
 */
package com.garlano.mynews.ad.banners;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.garlano.mynews.R;
import com.garlano.mynews.ad.IManagerListener;
import com.garlano.mynews.myNewsApplication;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class FacebookBanner extends BannerBase implements AdListener
{
	private static final String TAG = FacebookBanner.class.getSimpleName();
	private String   mFacebookBannerKey;
	private AdView   mBannerView;
	/**
	 * Guards teardown: destroy() releases the view only while a view exists and this flag is still
	 * false, then sets it.
	 */
	private boolean mDestroyed = false;

	protected FacebookBanner( Activity activity, ViewGroup container, IManagerListener managerListener )
	{
		super( "facebook", activity, container, managerListener );
		loadKeys();
	}

	@Override
	public void load()
	{
		if ( mFacebookBannerKey != null && !mFacebookBannerKey.isEmpty() )
		{
			if ( mActivity != null && mContainer != null )
			{
				// The size is fixed when the view is built: 90 dp high on tablets and 50 dp on
				// other devices.
				if ( mBannerView == null )
				{
					AdSize size;
					if ( myNewsApplication.getInstance().isTablet() )
					{
						size = AdSize.BANNER_HEIGHT_90;
					}
					else
					{
						size = AdSize.BANNER_HEIGHT_50;
					}
					// The placement id and size are constructor arguments, so the view is built
					// once and only reloaded afterwards.
					mBannerView = new AdView( mActivity, mFacebookBannerKey, size );
					mBannerView.setAdListener( this );
				}
				// The container is emptied before the request, so nothing shows until the manager
				// calls show().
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
		if ( mBannerView != null && !mDestroyed)
		{
			mBannerView.destroy();
			mBannerView = null;
			mDestroyed = true;
		}
	}

	/**
	 * Clicks are not reported to the manager.
	 */
	@Override
	public void onAdClicked( Ad ad )
	{

	}

	/**
	 * Impressions are not reported to the manager either (audience-network-sdk 5.x listener).
	 */
	@Override
	public void onLoggingImpression( Ad ad )
	{

	}

	@Override
	public void onAdLoaded( Ad ad )
	{
		Log.e( TAG, "Facebook banner loaded" );
		if ( mManagerListener != null )
		{
			mManagerListener.onLoadSuccess();
		}
	}

	/**
	 * Every error, whatever its code, sends the wrapper on to the next source.
	 */
	@Override
	public void onError( Ad ad, AdError error )
	{
		Log.e( TAG, "Facebook banner error: " + error.getErrorMessage() );
		if ( mManagerListener != null )
		{
			mManagerListener.onLoadError();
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
			// Only one banner placement id is read; phones and tablets share it.
			mFacebookBannerKey = bundle.getString( myNewsApplication.getInstance().getString( R.string.manifest_key_pub_facebook_banner ) );
		}
	}
}
