/*
 * Wraps a Smaato BannerView as one banner source in the rotation, with this class acting as its ad
 * listener. The publisher id and ad space id are read as integers from the metadata bundle. load()
 * builds and configures the view once and starts an asynchronous request. onReceiveAd checks the
 * returned status and reports either success or error to the manager listener. show() adds the
 * view to the container at a fixed height in dp.
 */
package com.garlano.mynews.ad.banners;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.garlano.mynews.R;
import com.garlano.mynews.ad.IManagerListener;
import com.garlano.mynews.myNewsApplication;
import com.smaato.soma.AdDimension;
import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.BannerView;
import com.smaato.soma.ReceivedBannerInterface;
import com.smaato.soma.bannerutilities.constant.BannerStatus;
import com.smaato.soma.exception.AdReceiveFailed;

public class SmaatoBanner extends BannerBase implements AdListenerInterface
{

	/**
	 * Heights in dp used by show(): 50 on phones and 90 on tablets.
	 */
	private static final int DEFAULT_BANNER_HEIGHT = 50;
	private static final int TABLET_BANNER_HEIGHT = 90;
	/**
	 * Numeric ids read with getInt and defaulting to 0. A zero in either one makes load() report
	 * an error without building a view.
	 */
	private int mSmaatoPublisherId;
	private int mSmaatoBannerKey;

	BannerView mBanner;

	protected SmaatoBanner( Activity activity, ViewGroup container, IManagerListener managerListener )
	{
		super( "smaato", activity, container, managerListener );
		loadKeys();
	}

	@Override
	public void load()
	{
		if ( mSmaatoPublisherId == 0 || mSmaatoBannerKey == 0 )
		{
			if ( mManagerListener != null )
			{
				mManagerListener.onLoadError();
			}
			return;
		}
		if ( mActivity != null && mContainer != null )
		{
			clearContainer();
			// The view and its settings are built once. An error result clears mBanner, so the
			// next load builds a fresh view.
			if ( mBanner == null )
			{
				mBanner = new BannerView( mActivity );
				mBanner.addAdListener( this );
				mBanner.getAdSettings().setPublisherId( mSmaatoPublisherId );
				mBanner.getAdSettings().setAdspaceId( mSmaatoBannerKey );
				mBanner.getAdSettings().setAdDimension( myNewsApplication.getInstance().isTablet() ? AdDimension.LEADERBOARD : AdDimension.DEFAULT );
			}
			// The request is asynchronous; the result arrives through onReceiveAd.
			mBanner.asyncLoadNewBanner();
		}
	}

	@Override
	public void show()
	{
		clearContainer();
		// Converts the dp height to pixels. For example, 50 dp at a display density of 2.0 gives
		// 100 px. The view is then added with explicit width and height params.
		final int dpHeight = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, myNewsApplication.getInstance().isTablet() ? TABLET_BANNER_HEIGHT : DEFAULT_BANNER_HEIGHT, mActivity.getResources().getDisplayMetrics() );
		mContainer.addView( mBanner, new ActionBar.LayoutParams( ActionBar.LayoutParams.MATCH_PARENT, dpHeight ) );
	}

	@Override
	public void destroy()
	{
		// Only logs; the container and the view are left as they are.
		Log.e( "wow", "facebook banner destroyed!" );
	}

	@Override
	public void onReceiveAd( AdDownloaderInterface adDownloaderInterface, ReceivedBannerInterface receivedBannerInterface ) throws AdReceiveFailed
	{
		// The status decides the outcome. ERROR reports a failure and drops the view; any other
		// status counts as a successful load.
		if ( receivedBannerInterface.getStatus() == BannerStatus.ERROR )
		{
			Log.e( "wow", "Smaato banner error!" );
			if ( mManagerListener != null )
			{
				mManagerListener.onLoadError();
			}
			mBanner = null;
		}
		else
		{
			Log.e( "wow", "Smaato banner fully loaded!" );
			if ( mManagerListener != null )
			{
				mManagerListener.onLoadSuccess();
			}
		}
	}

	@Override
	public void loadKeys()
	{
		Bundle bundle = myNewsApplication.getInstance().getMetadataBundle();
		if ( bundle != null )
		{
			// A missing entry yields 0 through the getInt default, which load() treats as unset.
			mSmaatoPublisherId = bundle.getInt( myNewsApplication.getInstance().getString( R.string.manifest_key_pub_smaato_banner_publisher_id ), 0 );
			mSmaatoBannerKey = bundle.getInt( myNewsApplication.getInstance().getString( R.string.manifest_key_pub_smaato_banner ), 0 );
		}
	}
}
