/*
 * Holds ad and feature flags taken from a JSON settings response and a list of in-house banners,
 * behind a lazily created shared instance. The constructor sets fallback values and builds a
 * listener that, when given a response, reads "objects.allows", "objects.ad" and "objects.banners"
 * and overwrites the matching fields. Each banner entry in a response is appended to the list, and
 * getRandomInHouseBanner picks one of the collected entries uniformly at random.
 */
package com.garlano.mynews.utils;

import android.support.annotation.NonNull;

import com.garlano.mynews.ad.AdManager;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    private boolean mRecords;
    private boolean mPodcasts;
    private boolean mBuySongs;
    private int mMinimumListenTime;
    private int mMinimumTimeBetweenAudioAds;
    private int mClickCount;
    private int mShowEvery;
    private int mShowInterstitialEvery;
    private boolean mShouldShowDialog;
    private boolean mDialogOnMenuRadios;
    private boolean mDialogOnMenuPodcasts;
    private boolean mDialogOnMenuTops;
    private boolean mDialogOnZapping;
    /**
     * Callback that receives the ad-settings response; it is the only code shown that changes the
     * fields after construction.
     */
    private AdManager.AdSettingsRetrievedListener mAdSettingsRetrievedListener;

    //Ad properties
    private String mTitle;
    private String mMessage;
    private String mTimeMessage;
    private String mNegativeText;
    private String mPositiveText;
    private String mProUrl;
    /**
     * Filled only by the listener; entries from earlier responses are kept when a later response
     * arrives.
     */
    private final ArrayList<InHouseBanner> mBanners;

    //Default values
    private static final String DEFAULT_TITLE = "Do you like our App?";
    private static final String DEFAULT_NEGATIVE_TEXT = "Later";
    private static final String DEFAULT_POSITIVE_TEXT = "Buy and install it now";
    private static final String DEFAULT_MESSAGE = "If you use and like our App, then buy our Pro version and help us to improve it over time.\r\n\r\nAs developers we need your support and money!\r\n\r\nYou will get\r\n- No more advertising.";
    /**
     * Contains the placeholder HOURS_REPLACEMENT_STRING, so the hour count is meant to be
     * substituted into this text.
     */
    private static final String DEFAULT_TIME_MESSAGE = "You have listened to #HOURS# hours of radio.";
    private static final int DEFAULT_MINIMUM_LISTEN_TIME = 0;
    private static final int DEFAULT_MINIMUM_TIME_BETWEEN_AUDIO_ADS = 0;

    private static final String HOURS_REPLACEMENT_STRING = "#HOURS#";

    private static Utils mInstance;

    /**
     * mShowEvery starts at 1 and mShowInterstitialEvery at 3, matching the fallbacks used by the
     * listener when a response has an "ad" object without those keys; mProUrl starts as null.
     */
    public Utils() {
        mRecords = false;
        mPodcasts = false;
        mBuySongs = false;
        mMinimumListenTime = DEFAULT_MINIMUM_LISTEN_TIME;
        mMinimumTimeBetweenAudioAds = DEFAULT_MINIMUM_TIME_BETWEEN_AUDIO_ADS;
        mClickCount = 0;
        mShowEvery = 1;
        mShowInterstitialEvery = 3;
        mShouldShowDialog = false;
        mDialogOnMenuPodcasts = false;
        mDialogOnMenuRadios = false;
        mDialogOnMenuTops = false;
        mDialogOnZapping = false;
        mTitle = "";
        mMessage = "";
        mTimeMessage = "";
        mNegativeText = "";
        mPositiveText = "";
        mBanners = new ArrayList<>();

        mAdSettingsRetrievedListener = new AdManager.AdSettingsRetrievedListener() {
            @Override
            public void onRetrieved(JSONObject response) {
                // A response without an "objects" object leaves every field as it was.
                JSONObject objects = response.optJSONObject("objects");

                if (objects != null) {
                    JSONObject allows = objects.optJSONObject("allows");
                    if (allows != null) {
                        // Missing "record" or "podcasts" keys keep the current values instead of
                        // resetting them.
                        mRecords = allows.optBoolean("record", mRecords);

                        mPodcasts = allows.optBoolean("podcasts", mPodcasts);
                    }

                    JSONObject ad = objects.optJSONObject("ad");
                    // An "ad" object that is absent or has no keys turns the dialog off while
                    // leaving the other ad fields at their previous values; a non-empty one sets
                    // each field, using the defaults for any missing key.
                    if (ad != null && ad.length() != 0) {
                        mTitle = ad.optString("title", DEFAULT_TITLE);
                        mMessage = ad.optString("message", DEFAULT_MESSAGE);
                        mTimeMessage = ad.optString("time_message", DEFAULT_TIME_MESSAGE);
                        mMinimumListenTime = ad.optInt("popup_minimum_listen_time", DEFAULT_MINIMUM_LISTEN_TIME);
                        mMinimumTimeBetweenAudioAds = ad.optInt("minimum_time_between_audio_ads", DEFAULT_MINIMUM_TIME_BETWEEN_AUDIO_ADS);
                        // Unlike the other ad fields, a missing "action_btn_url" keeps the
                        // previous URL, which is null if none was ever received.
                        mProUrl = ad.optString("action_btn_url", mProUrl);
                        mNegativeText = ad.optString("cancel_btn_text", DEFAULT_NEGATIVE_TEXT);
                        mPositiveText = ad.optString("action_btn_text", DEFAULT_POSITIVE_TEXT);
                        mShowEvery = ad.optInt("show_every", 1);
                        mShowInterstitialEvery = ad.optInt("show_interstitial_every", 3);
                        mDialogOnMenuRadios = ad.optBoolean("popup_menu_radios", false);
                        mDialogOnMenuPodcasts = ad.optBoolean("popup_menu_podcasts", false);
                        mDialogOnMenuTops = ad.optBoolean("popup_menu_tops", false);
                        mDialogOnZapping = ad.optBoolean("popup_when_zapping", false);

                        mShouldShowDialog = true;
                    } else {
                        mShouldShowDialog = false;
                    }

                    JSONArray banners = objects.optJSONArray("banners");
                    if (banners != null) {
                        for (int i = 0; i < banners.length(); i++) {
                            // An entry missing "id", "link" or "image_url", or not an object,
                            // throws here; it is skipped and the remaining entries are still read.
                            try {
                                JSONObject banner = banners.getJSONObject(i);
                                long id = banner.getLong("id");
                                String url = banner.getString("link");
                                String imageUrl = banner.getString("image_url");
                                mBanners.add(new InHouseBanner(id, url, imageUrl));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * Integer division drops the milliseconds, e.g. 12,999 ms gives 12 seconds.
     */
    public static long getCurrentTimeInSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * Created on first call; the listener is built at that moment and keeps writing into this same
     * instance.
     */
    public static Utils getInstance() {
        if (mInstance == null) {
            mInstance = new Utils();
        }

        return mInstance;
    }

    /**
     * Returns null when no banners have been collected; otherwise nextInt(size) yields an index
     * from 0 to size-1, e.g. 0, 1 or 2 with three banners.
     */
    public InHouseBanner getRandomInHouseBanner() {
        InHouseBanner banner = null;
        if (mBanners != null && !mBanners.isEmpty()) {
            Random random = new Random();
            int index = random.nextInt((mBanners.size()));
            banner = mBanners.get(index);
        }
        return banner;
    }

    /**
     * Immutable banner entry: the numeric id, the target link and the image URL, all copied from
     * one element of the response's "banners" array.
     */
    public static class InHouseBanner {
        public final long mId;
        public final String mUrl;
        public final String mImageUrl;

        public InHouseBanner(long id, @NonNull String url, @NonNull String imageUrl) {
            mId = id;
            mUrl = url;
            mImageUrl = imageUrl;
        }
    }
}
