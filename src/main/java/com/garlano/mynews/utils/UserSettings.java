/*
 * Keeps the app's per-user preferences (selected and default country, signed-in user, translation
 * options, caller-ID toggle, session token, launch and login counters, splash flag) in one private
 * SharedPreferences file and caches each value in memory. Every setter writes the preference with
 * apply() and then replaces the cached field. Every getter loads from the preferences only while
 * its cached field is still null and returns the cached value afterwards. The default country is
 * worked out once, on first use, from a string resource, the device locale and the country list
 * read through DBAdapter, and is then stored.
 */
package com.garlano.mynews.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.garlano.mynews.Objects.Country;
import com.garlano.mynews.Objects.User;
import com.garlano.mynews.R;
import com.garlano.mynews.utils.precache.DBAdapter;
import com.facebook.Session;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSettings {
    private static final String SETTINGS = "user_settings";
    private static final String USER = "user";
    /**
     * Single shared instance behind all the static accessors; each accessor obtains it through
     * getInstance.
     */
    private static UserSettings mInstance;
    private SharedPreferences mSettings;

    private static final String COUNTRY = "country";
    private static final String DEFAULT_COUNTRY = "default_country";
    private static final String ALWAYS_TRANSLATE = "always_translate";
    private static final String GO_TO_FAVORITES = "go_to_favorites";
    private static final String START_ON_DEFAULY_COUNTRY = "start_on_default_country";
    private static final String LANGUAGES_NOT_TO_TRANSLATE = "languages_not_to_translate";
    private static final String FACEBOOK_SESSION_KEY = "facebook_session_key";
    private static final String SHOW_LOGIN_AFTER = "show_login_after";
    private static final String NUMBER_OF_LAUNCHES = "number_of_launches";
    private static final String SPLASH_SHOWN = "splash_shown";
    private static final String CALLER_ID = "caller_id";

    /**
     * Cached copies of the stored values; null means the value has not been loaded yet, so each
     * getter reads SharedPreferences only until a value has been cached.
     */
    private JSONObject mCountry;
    private JSONObject mDefaultCountry;
    private User mUser;
    private Boolean mAlwaysTranslate;
    private Boolean mGoToFavorites;
    private Boolean mStartOnDefaultCountry;
    private HashSet<String> mLanguagesNotToTranslate;
    private String mFacebookSessionKey;
    private Integer mShowLoginAfter;
    private Integer mNumberOfLaunches;
    private Boolean mSplashShown;
    private Boolean mEnableCallerId;

    /**
     * Opens the "user_settings" file in private mode; every key defined above is stored in this
     * one file.
     */
    private UserSettings(Context context) {
        mSettings = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
    }

    /**
     * Built on the first call with whatever Context is passed then; later calls return that
     * instance and ignore their context for the preferences file.
     */
    private static UserSettings getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new UserSettings(context);
        }
        return UserSettings.mInstance;
    }

    //*[CALLER ID]*//
    public static void setEnableCallerID(Context context, Boolean value) {
        // apply() queues the disk write in the background, so the cached field set right after is
        // what later getters return, even before the write has finished.
        SharedPreferences.Editor e = getInstance(context).mSettings.edit();
        e.putBoolean(CALLER_ID, value);
        e.apply();
        getInstance(context).mEnableCallerId = value;
    }

    public static Boolean getEnableCallerID(Context context) {
        // With no stored value the feature counts as enabled, so a fresh install returns true.
        if (getInstance(context).mEnableCallerId == null) {
            Boolean enable = true;
            if (getInstance(context).mSettings.contains(CALLER_ID)) {
                enable = getInstance(context).mSettings
                        .getBoolean(CALLER_ID, true);
            }
            getInstance(context).mEnableCallerId = enable;
        }
        return getInstance(context).mEnableCallerId;
    }

    //*[COUNTRY]*//
    public static JSONObject getCountry(Context context) {
        // On a first call with no stored country, the default country object is returned and
        // cached but is not written under COUNTRY, so it keeps following the default until
        // setCountry is called.
        if (getInstance(context).mCountry == null) {
            try {
                String countryString = getInstance(context).mSettings
                        .getString(COUNTRY, "");
                if (countryString.equals("")) {
                    getInstance(context).mCountry = getDefaultCountry(context);
                } else {
                    getInstance(context).mCountry = new JSONObject(countryString);
                }
            } catch (JSONException e) {
                // Stored text that is not valid JSON yields an empty object rather than an
                // exception, and that empty object stays cached.
                getInstance(context).mCountry = new JSONObject();
            }
        }
        return getInstance(context).mCountry;
    }

    /**
     * The object is serialised with toString() for storage, and the same instance is cached, so
     * later changes to it show up in getCountry but are not saved.
     */
    public static void setCountry(Context context, JSONObject value) {
        SharedPreferences.Editor e = getInstance(context).mSettings.edit();
        e.putString(COUNTRY, value.toString());
        e.apply();
        getInstance(context).mCountry = value;
    }

    /**
     * Resolves the default country lazily: if nothing is stored yet, it picks one from the
     * database and saves it through setDefaultCountry, which also fills the cache; otherwise it
     * parses the stored JSON.
     */
    public static JSONObject getDefaultCountry(Context context) {
        if (getInstance(context).mDefaultCountry == null) {
            try {
                // Only the first resolution touches the database; once DEFAULT_COUNTRY is saved,
                // later cold starts take the else branch.
                if (!getInstance(context).mSettings.contains(DEFAULT_COUNTRY)) {

                    // Lower-cased so it can be compared with the lower-case isoCode values from
                    // the country list, e.g. a locale country "FR" becomes "fr".
                    String code = context.getResources().getConfiguration().locale.getCountry().toLowerCase();
                    boolean saved = false;

                    // The database is created if needed, opened, read and closed before the loop,
                    // so the loop works only on the in-memory list.
                    DBAdapter mDbHelper = new DBAdapter(context);
                    mDbHelper.createDatabase();
                    mDbHelper.open();
                    ArrayList<Country> countries = mDbHelper.getCountryList();
                    mDbHelper.close();

                    for (Country c : countries) {
                        // A default_country resource of "0" means "match by device locale"; any
                        // other value is matched against each country's id instead, and the locale
                        // is then ignored.
                        if (!context.getResources().getString(R.string.default_country).equals("0")) {
                            if (c.id.equals(context.getResources().getString(R.string.default_country))) {
                                saved = true;
                                setDefaultCountry(context, c.toJson());
                                break;
                            }
                        } else if (c.isoCode.equals(code)) {
                            saved = true;
                            setDefaultCountry(context, c.toJson());
                            break;
                        }
                    }

                    // Reached when no entry matched the resource id or the locale code, or the
                    // list was empty; the list must then hold at least 59 entries for index 58 to
                    // exist.
                    if (!saved) {
                        setDefaultCountry(context, countries.get(58).toJson());
                    }
                } else {
                    getInstance(context).mDefaultCountry = new JSONObject(getInstance(context).mSettings
                            .getString(DEFAULT_COUNTRY, "{\"imageUrl\": \"http://media.example/media/flags/United%20States.png\", \"isoCode\": \"us\", \"id\": 189, \"name\": \"United States\"}"));

                }
            } catch (JSONException e) {
                // An unreadable stored value, or a failure in toJson, leaves an empty object
                // cached, so callers must cope with missing keys.
                getInstance(context).mDefaultCountry = new JSONObject();
            }
        }
        return getInstance(context).mDefaultCountry;
    }

    public static void setDefaultCountry(Context context, JSONObject value) {
        SharedPreferences.Editor e = getInstance(context).mSettings.edit();
        e.putString(DEFAULT_COUNTRY, value.toString());
        e.apply();
        getInstance(context).mDefaultCountry = value;
    }

    //*[USER]*//
    public static User getCurrentUser(Context context) {
        // A missing or empty USER entry returns null without caching anything, so every later call
        // reads the preferences again until a user is set.
        if (getInstance(context).mUser == null) {
            try {
                String userString = getInstance(context).mSettings
                        .getString(USER, null);
                if (userString == null) {
                    return null;
                } else if (userString.equals("")) {
                    return null;
                } else {
                    getInstance(context).mUser = new User(new JSONObject(userString));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                getInstance(context).mUser = null;
            }
        }
        return getInstance(context).mUser;
    }

    public static void setCurrentUser(Context context, User value) {
        SharedPreferences.Editor e = getInstance(context).mSettings.edit();
        // Signing out stores an empty string rather than removing the key; getCurrentUser treats
        // "" the same as no entry.
        if (value == null) {
            e.putString(USER, "");
            e.apply();
            getInstance(context).mUser = null;
        } else {
            try {
                e.putString(USER, value.toJson().toString());
                e.apply();
                getInstance(context).mUser = value;
            } catch (JSONException e1) {
                e.putString(USER, "");
                e.apply();
                getInstance(context).mUser = null;
            }
        }
    }

    //*[ALWAYS TRANSLATE]*//
    public static Boolean getAlwaysTranslate(Context context) {
        // Returns false until a value has been saved; the same lazy pattern with a false default
        // is used for the favourites, start-country and splash flags below.
        if (getInstance(context).mAlwaysTranslate == null) {
            getInstance(context).mAlwaysTranslate = getInstance(context).mSettings
                    .getBoolean(ALWAYS_TRANSLATE, false);
        }
        return getInstance(context).mAlwaysTranslate;
    }

    public static void setAlwaysTranslate(Context context, Boolean value) {
        SharedPreferences.Editor e = getInstance(context).mSettings.edit();
        e.putBoolean(ALWAYS_TRANSLATE, value);
        e.apply();
        getInstance(context).mAlwaysTranslate = value;
    }

    //*[GO TO FAVORITES]*//
    public static Boolean getGoToFavorites(Context context) {
        if (getInstance(context).mGoToFavorites == null) {
            getInstance(context).mGoToFavorites = getInstance(context).mSettings
                    .getBoolean(GO_TO_FAVORITES, false);
        }
        return getInstance(context).mGoToFavorites;
    }

    public static void setGoToFavorites(Context context, Boolean value) {
        SharedPreferences.Editor e = getInstance(context).mSettings.edit();
        e.putBoolean(GO_TO_FAVORITES, value);
        e.apply();
        getInstance(context).mGoToFavorites = value;
    }

    //*[START ON DEFAULT COUNTRY]*//
    public static Boolean getStartOnDefaultCountry(Context context) {
        if (getInstance(context).mStartOnDefaultCountry == null) {
            getInstance(context).mStartOnDefaultCountry = getInstance(context).mSettings
                    .getBoolean(START_ON_DEFAULY_COUNTRY, false);
        }
        return getInstance(context).mStartOnDefaultCountry;
    }

    public static void setStartOnDefaultCountry(Context context, Boolean value) {
        SharedPreferences.Editor e = getInstance(context).mSettings.edit();
        e.putBoolean(START_ON_DEFAULY_COUNTRY, value);
        e.apply();
        getInstance(context).mStartOnDefaultCountry = value;
    }

    //*[LANGUAGES NOT TO TRANSLATE]*//
    public static HashSet<String> getLanguagesNotToTranslate(Context context) {
        if (getInstance(context).mLanguagesNotToTranslate == null) {
            // The cached object is the set passed to, or returned by, the preferences, and callers
            // receive that same object.
            getInstance(context).mLanguagesNotToTranslate = (HashSet<String>) getInstance(context).mSettings
                    .getStringSet(LANGUAGES_NOT_TO_TRANSLATE, new HashSet<String>());
        }
        return getInstance(context).mLanguagesNotToTranslate;
    }

    public static void setLanguagesNotToTranslate(Context context, HashSet<String> value) {
        SharedPreferences.Editor e = getInstance(context).mSettings.edit();
        e.putStringSet(LANGUAGES_NOT_TO_TRANSLATE, value);
        e.apply();
        getInstance(context).mLanguagesNotToTranslate = value;
    }

    //*[FACEBOOK SESSION KEY]*//
    public static void saveSessionKey(Context context) {
        // Saves the token only when there is an active, opened Session; otherwise nothing changes
        // and any previously saved key stays.
        if (Session.getActiveSession() != null) {

            if (Session.getActiveSession().isOpened()) {
                SharedPreferences.Editor e = getInstance(context).mSettings.edit();
                e.putString(FACEBOOK_SESSION_KEY, Session.getActiveSession().getAccessToken());
                e.apply();
                getInstance(context).mFacebookSessionKey = Session.getActiveSession().getAccessToken();
            }
        }
    }

    /**
     * Removes the key instead of storing an empty value, so getSessionKey returns null afterwards.
     */
    public static void clearSessionKey(Context context) {
        SharedPreferences.Editor e = getInstance(context).mSettings.edit();
        e.remove(FACEBOOK_SESSION_KEY);
        e.apply();
        getInstance(context).mFacebookSessionKey = null;
    }

    public static String getSessionKey(Context context) {
        // Because a missing key gives null and null means "not loaded", the preferences are read
        // again on every call until a key is saved.
        if (getInstance(context).mFacebookSessionKey == null) {
            getInstance(context).mFacebookSessionKey = getInstance(context).mSettings.getString(FACEBOOK_SESSION_KEY, null);
        }
        return getInstance(context).mFacebookSessionKey;
    }

    //*[SHOW DIALOGUE LOGIN AFTER]*//
    public static Integer getShowLoginAfter(Context context) {
        if (getInstance(context).mShowLoginAfter == null) {
            // Defaults to 4 when nothing has been saved.
            getInstance(context).mShowLoginAfter = getInstance(context).mSettings.getInt(SHOW_LOGIN_AFTER, 4);
        }
        return getInstance(context).mShowLoginAfter;
    }

    public static void setShowLoginAfter(Context context, Integer n) {
        SharedPreferences.Editor e = getInstance(context).mSettings.edit();
        e.putInt(SHOW_LOGIN_AFTER, n);
        e.apply();
        getInstance(context).mShowLoginAfter = n;
    }

    //*[NUMBER OF LAUNCHES]*//
    public static Integer getNumberOfLaunches(Context context) {
        if (getInstance(context).mNumberOfLaunches == null) {
            // Defaults to 1 when nothing has been saved.
            getInstance(context).mNumberOfLaunches = getInstance(context).mSettings.getInt(NUMBER_OF_LAUNCHES, 1);
        }
        return getInstance(context).mNumberOfLaunches;
    }

    public static void setNumberOfLaunches(Context context, Integer n) {
        SharedPreferences.Editor e = getInstance(context).mSettings.edit();
        e.putInt(NUMBER_OF_LAUNCHES, n);
        e.apply();
        getInstance(context).mNumberOfLaunches = n;
    }

    //*[SHOWN SPLASH SCREEN]*//
    public static Boolean getShownSplashScreen(Context context) {
        if (getInstance(context).mSplashShown == null) {
            getInstance(context).mSplashShown = getInstance(context).mSettings.getBoolean(SPLASH_SHOWN, false);
        }
        return getInstance(context).mSplashShown;
    }

    public static void setShownSplashScreen(Context context, Boolean b) {
        SharedPreferences.Editor e = getInstance(context).mSettings.edit();
        e.putBoolean(SPLASH_SHOWN, b);
        e.apply();
        getInstance(context).mSplashShown = b;
    }
}
