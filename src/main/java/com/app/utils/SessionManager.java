package com.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small string settings kept in the app's SharedPreferences, so a value that one screen stores
 * is read by every other screen and survives a new activity.
 */
public class SessionManager {

    private static final String PREF_NAME = "childgame";

    SharedPreferences mPreferences;

    public SessionManager(Context context) {
        mPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getValue(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public void setValues(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }
}
