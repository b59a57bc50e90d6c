/*
 * Runs a cascade of interstitial networks in the order of the priorities array. onStart derives a
 * refresh interval from the session count and starts the cascade. The cascade waits out what
 * remains of that interval since the last dismissal, then creates and loads the current network
 * through a single Handler. Network callbacks drive the rest: a failure moves to the next network,
 * a success shows the ad and sets a shared "showing" preference, and a dismissal records the time
 * and restarts the wait.
 */
package com.garlano.mynews.ad.interstitials;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.garlano.mynews.Preferences;
import com.garlano.mynews.R;
import com.garlano.mynews.ad.IManagerListener;
import com.garlano.mynews.myNewsApplication;
import com.garlano.mynews.utils.Utils;

public class InterstitialWrapper implements IManagerListener {

    private static final String TAG = InterstitialWrapper.class.getSimpleName();

    private Activity mActivity;
    private String[] mPriorities;
    private int mRefreshTime;
    private int mCurrentType = 0;
    private Handler mInterstitialHandler;
    private InterstitialBase mInterstitial;
    private State mState = State.NotRunning;
    private int mClickCount = 0;

    public enum State {
        NotRunning,
        Running
    }

    /**
     * Milliseconds, as it goes to Handler.postDelayed; the wait after every network in the list
     * has failed.
     */
    private static final int INTERSTITIAL_RELOAD_DELAY = 30000;

    private static final int REFRESH_MIN_LIMIT = 120000; // milliseconds
    private static final int REFRESH_MAX_LIMIT = 600000; // milliseconds

    public void onCreate() {
        mState = State.NotRunning;
        // Every guard reads this flag from Preferences, so a leftover true would block all loading
        // until cleared.
        Preferences.setBooleanSetting(R.string.pref_key_other_interstitial_showing, false);
    }

    public void onStart(Activity activity, String[] priorities, int refreshTime) {
        mActivity = activity;

        int sessions = myNewsApplication.getInstance().getSessionsCount();
        // The interval shrinks as sessions grow. With 300000 ms input, 9 sessions give log10(10) =
        // 1, so it stays 300000. 99 sessions give 150000. 1 session gives about 996578, which the
        // clamp cuts to 600000. With zero sessions the divisor is 0 and the result still ends at
        // the 120000 floor.
        refreshTime = (int) Math.round(refreshTime / Math.log10(sessions + 1));
        refreshTime = Math.min(refreshTime, REFRESH_MAX_LIMIT);
        refreshTime = Math.max(refreshTime, REFRESH_MIN_LIMIT);

        mPriorities = priorities;
        mRefreshTime = refreshTime;
        // Must be set before restartCascade(), whose guard requires the running state.
        mState = State.Running;
        restartCascade();
    }

    public void onStop() {
        mState = State.NotRunning;
        stopAdRotation();
    }

    public void onDestroy() {
        mState = State.NotRunning;
        destroyInterstitial();
        stopAdRotation();
        Preferences.setBooleanSetting(R.string.pref_key_other_interstitial_showing, false);
    }

    public void forceShowInterstitial() {
        boolean showing = Preferences.getBooleanSetting(R.string.pref_key_other_interstitial_showing, false);
        // mActivity is tested first, so calls before onStart never read the null mPriorities.
        if (mActivity == null || mPriorities.length == 0 || !isRunning() || showing) {
            stopAdRotation();
        } else {
            mClickCount++;
            // Only every third accepted call loads, starting from the first network after 10 ms:
            // calls 3, 6, 9 and so on.
            if (mClickCount % 3 == 0) {
                mCurrentType = 0;
                load(10);
            }
        }
    }

    private void restartCascade() {
        boolean showing = Preferences.getBooleanSetting(R.string.pref_key_other_interstitial_showing, false);
        if (mActivity == null || mPriorities.length == 0 || !isRunning() || showing) {
            stopAdRotation();
        } else {
            mCurrentType = 0;

            long currentRefreshTime = Utils.getCurrentTimeInSeconds();
            long lastRefreshTime = Preferences.getLongSetting(R.string.pref_key_other_last_interstitial_dismissed, -1);

            int sessionCount = myNewsApplication.getInstance().getSessionsCount();
            int previousSessionCount = Preferences.getIntSetting(R.string.pref_key_other_last_interstitial_session, -1);

            // On the very first run, now counts as the last dismissal, so the first ad waits the
            // full interval.
            if (lastRefreshTime == -1) {
                lastRefreshTime = currentRefreshTime;
                Preferences.setLongSetting(R.string.pref_key_other_last_interstitial_dismissed, lastRefreshTime);
            }

            if (previousSessionCount == -1) {
                previousSessionCount = sessionCount;
                Preferences.setIntSetting(R.string.pref_key_other_last_interstitial_session, previousSessionCount);
            }

            // Stored times are in seconds, and this turns the elapsed part into milliseconds. An
            // interval of 120000 with a dismissal 50 s ago waits 70000 ms. If more than the
            // interval has passed, the value is negative and postDelayed runs without waiting.
            long delta = currentRefreshTime - lastRefreshTime;
            delta *= 1000;

            long checkedDelta = (long) mRefreshTime - delta;

            Preferences.setIntSetting(R.string.pref_key_other_last_interstitial_session, sessionCount);

            Log.e(TAG, "Starting cascade. Remaining time: " + checkedDelta);
            load(checkedDelta);
        }
    }

    private void load(final long delta) {
        boolean showing = Preferences.getBooleanSetting(R.string.pref_key_other_interstitial_showing, false);
        if (mActivity == null || mPriorities.length == 0 || !isRunning() || showing) {
            stopAdRotation();
        } else {
            // The previous network's object is destroyed first, so the wrapper holds at most one.
            destroyInterstitial();
            scheduleInterstitial(new Runnable() {
                @Override
                public void run() {
                    try {
                        // mCurrentType is read when the runnable runs, not when it was scheduled.
                        Log.e(TAG, "loading " + mPriorities[mCurrentType] + " interstitial in " + delta + " " +
                                "ms ");
                        mInterstitial = InterstitialBase.Factory.createInstance(mPriorities[mCurrentType], mActivity);
                        mInterstitial.setManagerListener(InterstitialWrapper.this);
                        mInterstitial.load();
                    } catch (Exception e) {
                        Log.e(TAG, "error when loading interstitial", e);
                        // Any failure here, including an unknown type from the factory, counts as
                        // a load error and moves to the next network.
                        onLoadError();
                    }
                }
            }, delta);
        }
    }

    private void stopAdRotation() {
        if (mInterstitialHandler != null) {
            mInterstitialHandler.removeCallbacksAndMessages(null);
            mInterstitialHandler = null;
        }
        mCurrentType = 0;
    }

    private void destroyInterstitial() {
        if (mInterstitial != null) {
            mInterstitial.destroy();
            mInterstitial = null;
        }
    }

    public void scheduleInterstitial(Runnable runnableCode, long delay) {
        if (mInterstitialHandler == null) {
            mInterstitialHandler = new Handler();
        }

        // Clearing first keeps at most one load pending.
        mInterstitialHandler.removeCallbacksAndMessages(null);
        mInterstitialHandler.postDelayed(runnableCode, delay);
    }

    @Override
    public void onLoadError() {
        boolean showing = Preferences.getBooleanSetting(R.string.pref_key_other_interstitial_showing, false);
        if (mActivity == null || mPriorities.length == 0 || !isRunning() || showing) {
            stopAdRotation();
        } else {
            // Moves to the next network, wrapping to the first. With three networks, steps 0→1 and
            // 1→2 load at once, while 2→0 waits INTERSTITIAL_RELOAD_DELAY.
            mCurrentType = mCurrentType >= (mPriorities.length - 1) ? 0 : (mCurrentType + 1);
            load(mCurrentType == 0 ? INTERSTITIAL_RELOAD_DELAY : 0);

            if (mCurrentType == 0 && myNewsApplication.getInstance().isNetworkAvailable()) {
            }
        }
    }

    @Override
    public void onLoadSuccess() {
        boolean showing = Preferences.getBooleanSetting(R.string.pref_key_other_interstitial_showing, false);
        if (mActivity == null || mPriorities.length == 0 || !isRunning() || showing) {
            stopAdRotation();
        } else {
            if (mInterstitial == null) {
                restartCascade();
            } else {
                Log.e(TAG, "showing " + mPriorities[mCurrentType] + " interstitial");

                boolean displayed = mInterstitial.show();
                // A true result blocks every guard while the ad is on screen; a false result is
                // handled as a load failure.
                Preferences.setBooleanSetting(R.string.pref_key_other_interstitial_showing, displayed);

                if (!displayed) {
                    onLoadError();
                }
            }
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onDismiss() {
        Log.e(TAG, "onDismiss called");
        // This time, in seconds, starts the next refresh wait computed by restartCascade.
        Preferences.setLongSetting(R.string.pref_key_other_last_interstitial_dismissed, Utils.getCurrentTimeInSeconds());
        Preferences.setIntSetting(R.string.pref_key_other_last_interstitial_session, myNewsApplication.getInstance().getSessionsCount());
        Preferences.setBooleanSetting(R.string.pref_key_other_interstitial_showing, false);
        restartCascade();
    }

    private boolean isRunning() {
        return mState == State.Running;
    }
}
