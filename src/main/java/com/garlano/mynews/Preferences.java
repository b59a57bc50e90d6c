/*
 * Static helpers that read and write typed values in the app's default SharedPreferences, each
 * keyed by the string resource whose id is passed in. Every call gets its context from
 * myNewsApplication.getInstance(), so the application object must exist first. Writes use
 * commit(), which saves synchronously on the calling thread.
 */
package com.garlano.mynews;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preferences {

    /**
     * Resolves the key with context.getString(id), the same string the other methods get through
     * getResources(); an unknown id throws Resources.NotFoundException, and a value of another
     * type stored under the key throws ClassCastException.
     */
    public static int getIntSetting(int id, int defaultValue) {
        Context context = myNewsApplication.getInstance().getApplicationContext();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        String settingName = context.getString(id);
        int setting = settings.getInt(settingName, defaultValue);
        return setting;
    }

    /**
     * A missing key returns defaultValue; an int stored under the same key is not widened and
     * throws ClassCastException.
     */
    public static long getLongSetting(int id, long defaultValue) {
        Context context = myNewsApplication.getInstance().getApplicationContext();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        String settingName = context.getResources().getString(id);
        long setting = settings.getLong(settingName, defaultValue);
        return setting;
    }

    public static String getStringSetting(int id) {
        // A missing key reads as the empty string.
        return getStringSetting(id, "");
    }

    public static String getStringSetting(int id, String defaultValue) {
        Context context = myNewsApplication.getInstance().getApplicationContext();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        String settingName = context.getResources().getString(id);
        String setting = settings.getString(settingName, defaultValue);
        return setting;
    }

    public static void setStringSetting(int id, String setting) {
        // A null value is ignored rather than stored, so the previous value stays and a key cannot
        // be removed this way.
        if (null != setting) {
            Context context = myNewsApplication.getInstance().getApplicationContext();
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor settingsEdit = settings.edit();
            String settingName = context.getResources().getString(id);
            settingsEdit.putString(settingName, setting);
            // commit() blocks until the write finishes; its boolean result is discarded.
            settingsEdit.commit();
        }
    }

    public static void setIntSetting(int id, int setting) {
        Context context = myNewsApplication.getInstance().getApplicationContext();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor settingsEdit = settings.edit();
        String settingName = context.getResources().getString(id);
        settingsEdit.putInt(settingName, setting);
        settingsEdit.commit();
    }

    public static void setLongSetting(int id, long setting) {
        Context context = myNewsApplication.getInstance().getApplicationContext();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor settingsEdit = settings.edit();
        String settingName = context.getResources().getString(id);
        settingsEdit.putLong(settingName, setting);
        settingsEdit.commit();
    }

    /**
     * Stores through the same commit path as the other setters, so a later getBooleanSetting with
     * the same id sees the value at once.
     */
    public static void setBooleanSetting(int id, boolean setting) {
        Context context = myNewsApplication.getInstance().getApplicationContext();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor settingsEdit = settings.edit();
        String settingName = context.getResources().getString(id);
        settingsEdit.putBoolean(settingName, setting);
        settingsEdit.commit();
    }

    public static boolean getBooleanSetting(int id, boolean defaultValue) {
        Context context = myNewsApplication.getInstance().getApplicationContext();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        String settingName = context.getResources().getString(id);
        boolean setting = settings.getBoolean(settingName, defaultValue);
        return setting;
    }
}
