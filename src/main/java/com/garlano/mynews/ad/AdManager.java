/*
 * Runs banner and interstitial ads for one activity through a shared singleton. onCreate builds
 * the two wrappers, sets the state to Initialized and asks the server for network priorities and
 * refresh times. A reply, or a failure, calls onStart, which sets the state to Running and passes
 * the current priorities to the wrappers. onStop returns the state to Initialized, and onDestroy
 * sets it to NotInitialized and releases the wrappers and the activity.
 */
package com.garlano.mynews.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.garlano.mynews.APIRequest;
import com.garlano.mynews.ad.banners.BannerWrapper;
import com.garlano.mynews.ad.interstitials.InterstitialWrapper;
import com.garlano.mynews.utils.VolleySingleton;
import com.millennialmedia.MMSDK;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"WeakerAccess", "unused"})
public class AdManager {
    public static final String NETWORK_ADMOB = "admob_2";
    public static final String NETWORK_ADMOB_PREMIUM = "admob";
    public static final String NETWORK_TAPPX = "tappx";
    public static final String NETWORK_AMAZON = "amazon";
    public static final String NETWORK_MOPUB = "mopub";
    public static final String NETWORK_FACEBOOK = "facebook";
    public static final String NETWORK_SMAATO = "smaato";
    public static final String NETWORK_AUDIO_MOBFOX = "mobfox";
    public static final String NETWORK_AUDIO_TRITON = "triton";

    // Both defaults are in milliseconds: 120000 is two minutes and 60000 is one minute, the same
    // unit produced once the server's seconds are multiplied by 1000.
    private static final int DEFAULT_INTERSTITIAL_REFRESH = 120000;
    private static final int DEFAULT_BANNER_REFRESH = 60000;
    private static final String REQUEST_AD_PRIORITIES = "adnetworks";
    private static final String REQUEST_AD_SETTINGS = "adsettings";
    private static AdManager sInstance;
    // Both values are in milliseconds and a successful priorities response replaces them; onStart
    // passes the interstitial value to its wrapper.
    public int mInterstitialRefreshTime = DEFAULT_INTERSTITIAL_REFRESH;
    public int mBannerRefreshTime = DEFAULT_BANNER_REFRESH;
    private static final String TAG = AdManager.class.getSimpleName();
    private Activity mActivity;
    private State mState = State.NotInitialized;
    // These arrays are static, so priorities fetched from the server survive onDestroy and later
    // onCreate calls; the literals stay in use until a response arrives.
    private static String[] mInterstitialPriorities = {NETWORK_ADMOB_PREMIUM, NETWORK_ADMOB, NETWORK_AMAZON, NETWORK_FACEBOOK};
    private static String[] mBannerPriorities = {NETWORK_ADMOB_PREMIUM, NETWORK_ADMOB, NETWORK_AMAZON, NETWORK_FACEBOOK};
    private static String[] mAudioAdsPriorities = {NETWORK_AUDIO_MOBFOX, NETWORK_AUDIO_TRITON};
    private int mAudioContainerRes;
    private InterstitialWrapper mInterstitialWrapper;
    // This is the callback for the priorities request. On success it stores the new lists and
    // times and then starts the ads; on error it starts the ads with whatever values are already
    // held.
    private AdPrioritiesRetrivedListener mAdPrioritiesRetrivedListener = new AdPrioritiesRetrivedListener() {

        @Override
        public void onRetrieve(String[] bannerPriorities, String[] interstitialPriorities, int bannerRefreshTime, int interstitialRefreshTime) {
            mBannerPriorities = bannerPriorities;
            mInterstitialPriorities = interstitialPriorities;
            mInterstitialRefreshTime = interstitialRefreshTime;
            mBannerRefreshTime = bannerRefreshTime;
            onStart();
        }

        @Override
        public void onError() {
            onStart();
        }

    };
    private BannerWrapper mBannerWrapper;
    private int mContainerRes;

    public static AdManager getInstance() {
        if (sInstance == null)
            sInstance = new AdManager();
        return sInstance;
    }

    // Takes the activity plus the view ids for the banner and audio containers; the banner id is
    // looked up later, in onStart, not here.
    public void onCreate(Activity activity, int containerRes, int audioContainerRes) {

        //-----------Millennial Media---------
        try {
            MMSDK.initialize(activity);
        } catch(Exception e) {
            //do nothing
        }
        //--------------------------

        mActivity = activity;
        mContainerRes = containerRes;
        mAudioContainerRes = audioContainerRes;
        // A wrapper that was not destroyed is reused, and onCreate is called on it either way.
        if (mInterstitialWrapper == null) {
            mInterstitialWrapper = new InterstitialWrapper();
        }
        mInterstitialWrapper.onCreate();
        if (mBannerWrapper == null) {
            mBannerWrapper = new BannerWrapper();
        }
        mBannerWrapper.onCreate();

        // The state is set before the check below so that the priorities request is sent; its
        // callback then runs onStart later, when the reply or error comes back.
        mState = State.Initialized;
        if (isInitialized()) {
            AdManager.getAdNetworkPriorities(activity, mAdPrioritiesRetrivedListener);
        }
    }

    // Clears the activity so that a priorities reply arriving later finds mActivity null in
    // onStart and starts no wrapper.
    public void onDestroy() {
        mState = State.NotInitialized;
        mActivity = null;
        if (mInterstitialWrapper != null) {
            mInterstitialWrapper.onDestroy();
            mInterstitialWrapper = null;
        }
        if (mBannerWrapper != null) {
            mBannerWrapper.onDestroy();
            mBannerWrapper = null;
        }
    }

    // Stops both wrappers but keeps them and the activity, so a later onStart can restart them
    // with the current priorities.
    public void onStop() {
        mState = State.Initialized;
        if (mInterstitialWrapper != null)
            mInterstitialWrapper.onStop();
        if (mBannerWrapper != null) {
            mBannerWrapper.onStop();
        }
    }

    // The banner starts only if the container id from onCreate resolves to a view in the current
    // activity.
    public void onStart() {
        mState = State.Running;

        if (mActivity != null && isRunning()) {
            if (mInterstitialWrapper != null) {
                mInterstitialWrapper.onStart(mActivity, mInterstitialPriorities, mInterstitialRefreshTime);
            }
            ViewGroup bannerContainer = (ViewGroup) mActivity.findViewById(mContainerRes);
            if (mBannerWrapper != null && bannerContainer != null) {
                mBannerWrapper.onStart(mActivity, bannerContainer, mBannerPriorities);

            }
        }
    }

    // Asks the interstitial wrapper to show an ad right away, but only while the state is Running.
    public void showInterstitialForZapping() {
        if (mInterstitialWrapper != null && isRunning()) {
            mInterstitialWrapper.forceShowInterstitial();
        }
    }

    public boolean isRunning() {
        return mState == State.Running;
    }

    public boolean isInitialized() {
        return mState == State.Initialized;
    }

    // Fetches the raw ad settings and hands the whole JSON root to the listener. A network error
    // is only logged, so the listener is never called on failure; a null listener throws an Error.
    public static void getAdSettings(Context context, AdSettingsRetrievedListener listener) {
        if (listener == null) {
            throw new Error("AdSettingsRetrievedListener cannot be null");
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("app_codename", "mynews_android_free");
        params.put("version_code", "1.0");

        APIRequest request = APIRequest.Factory.createGETRequest(
                context,
                REQUEST_AD_SETTINGS,
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(final JSONObject root) {
                        listener.onRetrieved(root);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "error when retrieving ad settings: " + error.getMessage());
                        VolleyLog.e(error, "");
                    }
                }
        );

        // Caching is off, so every call reaches the server instead of reusing an earlier Volley
        // response.
        request.setShouldCache(false);
        VolleySingleton.getInstance(context).getRequestQueue().add(request);
    }

    // Fetches the banner and interstitial priority lists and their refresh times. It calls
    // onRetrieve on a well-formed response, and onError on a missing key, a wrong type or a
    // network failure.
    public static void getAdNetworkPriorities(Context context, AdPrioritiesRetrivedListener listener) {
        if (listener == null) {
            throw new Error("AdPrioritiesRetrivedListener cannot be null");
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("app_codename", "mynews_android_free");
        params.put("version_code", "1.0");

        APIRequest request = APIRequest.Factory.createGETRequest(
                context,
                REQUEST_AD_PRIORITIES,
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(final JSONObject root) {

                        try {
                            JSONArray bannerPrioritiesJSON = root.getJSONArray("banners");
                            JSONArray interstitialPrioritiesJSON = root.getJSONArray("interstitials");
                            // The server sends refresh times in seconds
                            int bannerRefreshTime = root.getInt("banner_refresh_time") * 1000;
                            // A server value of 30 becomes 30000 ms; the banner line above applies
                            // the same conversion.
                            int InterstitialRefreshTime = root.getInt("interstitial_refresh_time") * 1000;

                            // Each array is sized from its JSON array, so an empty list from the
                            // server gives an empty priority array that replaces the defaults.
                            String[] bannerPriorities = new String[bannerPrioritiesJSON.length()];
                            for (int i = 0; i < bannerPrioritiesJSON.length(); i++) {
                                bannerPriorities[i] = bannerPrioritiesJSON.getString(i);
                            }
                            String[] interstitialPriorities = new String[interstitialPrioritiesJSON.length()];
                            for (int i = 0; i < interstitialPrioritiesJSON.length(); i++) {
                                interstitialPriorities[i] = interstitialPrioritiesJSON.getString(i);
                            }

                            listener.onRetrieve(bannerPriorities, interstitialPriorities, bannerRefreshTime, InterstitialRefreshTime);

                        } catch (JSONException e) {
                           // A missing key or a non-integer refresh time lands here, and no
                           // partial lists reach the listener because onRetrieve was never called.
                           listener.onError();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                       listener.onError();
                    }
                }
        );

        request.setShouldCache(false);

        VolleySingleton.getInstance(context).getRequestQueue().add(request);
    }

	// The state is NotInitialized before onCreate and after onDestroy, Initialized after onCreate
	// or onStop, and Running after onStart.
	public enum State {
		NotInitialized,
		Initialized,
		Running
	}

	public interface AdSettingsRetrievedListener {
        void onRetrieved(JSONObject adSettings);
    }

    // Receives the parsed priorities with refresh times already in milliseconds, or a signal that
    // the request failed.
    public interface AdPrioritiesRetrivedListener {
		void onRetrieve(String[] bannerPriorities, String[] interstitialPriorities, int bannerRefreshTime, int interstitialRefreshTime);
		void onError();
	}
}
