/*
 * Wraps a MoPub MoPubView as one banner source in the rotation, with this class acting as its
 * banner listener. The constructor reads separate phone and tablet ad unit ids from the metadata
 * bundle. load() picks the id that matches the device type, builds the view once and requests an
 * ad. onBannerLoaded and onBannerFailed pass the result to the manager listener, which calls
 * show() or moves on. Click, expand and collapse events are ignored.
 */
package com.garlano.mynews.ad.banners;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.garlano.mynews.R;
import com.garlano.mynews.ad.IManagerListener;
import com.garlano.mynews.myNewsApplication;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public class MopubBanner extends BannerBase implements MoPubView.BannerAdListener
{
	/**
	 * Ad unit id used on phones; read by loadKeys() and null when the metadata bundle lacks it.
	 */
	private String mMopubPhoneBannerKey;
	/**
	 * Ad unit id used on tablets; read by loadKeys() and null when the metadata bundle lacks it.
	 */
	private String  mMopubTabletBannerKey;
	private MoPubView mBannerView;

	protected MopubBanner( Activity activity, ViewGroup container, IManagerListener managerListener )
	{
		super( "mopub", activity, container, managerListener );
		loadKeys();
	}

	@Override
	public void load()
	{
		// Unlike the other sources, a missing activity or container returns here without notifying
		// the manager.
		if ( mActivity != null && mContainer != null )
		{
			if ( mBannerView == null )
			{
				mBannerView = new MoPubView( mActivity );

				// The device type picks the key. A missing key for that type reports an error and
				// returns before the listener is set or a request starts.
				if ( myNewsApplication.getInstance().isTablet() )
				{
					if ( mMopubTabletBannerKey == null || mMopubTabletBannerKey.isEmpty() )
					{
						if ( mManagerListener != null )
						{
							mManagerListener.onLoadError();
						}
						return;
					}
					mBannerView.setAdUnitId( mMopubTabletBannerKey );
				}
				else
				{
					if ( mMopubPhoneBannerKey == null || mMopubPhoneBannerKey.isEmpty() )
					{
						if ( mManagerListener != null )
						{
							mManagerListener.onLoadError();
						}
						return;
					}
					mBannerView.setAdUnitId( mMopubPhoneBannerKey );
				}
				mBannerView.setBannerAdListener( this );
			}
			// The container is emptied before the request, so the old ad disappears while the new
			// one loads.
			clearContainer();
			mBannerView.loadAd();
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
	public void onBannerClicked( MoPubView view )
	{

	}

	@Override
	public void onBannerCollapsed( MoPubView view )
	{

	}

	@Override
	public void onBannerExpanded( MoPubView view )
	{

	}

	@Override
	public void onBannerFailed( MoPubView view, MoPubErrorCode errorCode )
	{
		// Any error code counts as a failure and makes the wrapper try the next source.
		Log.e( "wow", "mopub ad error: " + errorCode.toString() );
		if ( mManagerListener != null )
		{
			mManagerListener.onLoadError();
		}
	}

	@Override
	public void onBannerLoaded( MoPubView view )
	{
		Log.e( "wow", "mopub banner loaded" );
		if ( mManagerListener != null )
		{
			mManagerListener.onLoadSuccess();
		}
	}

	@Override
	public void loadKeys()
	{
		Bundle bundle = myNewsApplication.getInstance().getMetadataBundle();
		if ( bundle != null )
		{
			// Both keys are read together; either can be null if the bundle lacks it.
			mMopubPhoneBannerKey = bundle.getString( myNewsApplication.getInstance().getString( R.string.manifest_key_pub_mopub_banner_phone ) );
			mMopubTabletBannerKey = bundle.getString( myNewsApplication.getInstance().getString( R.string.manifest_key_pub_mopub_banner_tablet ) );
		}
	}
}
