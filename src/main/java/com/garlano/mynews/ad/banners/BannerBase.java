/*
 * Abstract base for every banner source. It holds the activity, target container, type name and
 * manager listener that the sources share. A nested factory maps a type string to a concrete
 * subclass. Subclasses read their keys in loadKeys(), request an ad in load(), report through the
 * manager listener, and add their view in show(). The base destroy() only empties the container.
 */
package com.garlano.mynews.ad.banners;

import android.app.Activity;
import android.view.ViewGroup;

import com.garlano.mynews.R;
import com.garlano.mynews.ad.IManagerListener;

public abstract class BannerBase
{
	public static class Factory
	{
		/**
		 * Matching is exact and case-sensitive. Any other string throws IllegalArgumentException,
		 * which the wrapper treats as a signal to skip to the next priority. A null adType throws
		 * NullPointerException from equals.
		 */
		public static BannerBase createInstance( String adType, Activity activity, ViewGroup container, IManagerListener managerListener ) throws IllegalArgumentException
		{
			if ( adType.equals( "facebook" ) )
			{
				return new FacebookBanner( activity, container, managerListener );
			}
			else if ( adType.equals( "smaato" ) )
			{
				return new SmaatoBanner( activity, container, managerListener );
			}
			else if ( adType.equals( "mopub" ) )
			{
				return new MopubBanner( activity, container, managerListener );
			}
			else if ( adType.equals( "amazon" ) )
			{
				return new AmazonBanner( activity, container, managerListener );
			}
			else if ( adType.equals( "admob_2" ) )
			{
				return new AdMobBanner( activity, container, managerListener, R.string.manifest_key_pub_admob_banner );
			}
			else if ( adType.equals( "admob" ) )
			{
				return new AdMobBanner( activity, container, managerListener, R.string.manifest_key_pub_admob_premium_banner );
			}
			else if ( adType.equals( "tappx" ) )
			{
				return new TappxBanner( activity, container, managerListener );
			}
			throw new IllegalArgumentException();
		}
	}

	protected final Activity    mActivity;
	protected final ViewGroup   mContainer;
	protected final String      mType;
	protected final IManagerListener mManagerListener;

	protected BannerBase( String type, Activity activity, ViewGroup container, IManagerListener managerListener )
	{
		mType = type;
		mActivity = activity;
		mContainer = container;
		mManagerListener = managerListener;
	}

	public void destroy()
	{
		clearContainer();
	}

	public String getType()
	{
		return mType;
	}

	/**
	 * Removes every child view, including one that another source or the in-house banner placed in
	 * the same container.
	 */
	public void clearContainer()
	{
		if ( mContainer != null )
		{
			mContainer.removeAllViews();
		}
	}

	public abstract void load();

	public abstract void loadKeys();

	public abstract void show();
}
