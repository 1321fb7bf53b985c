/*
 * Typed get and set wrappers over the context's default SharedPreferences; each call looks the
 * preferences up again, so instances hold no cached values.
 */
package com.zentarex.resistorcalculator.utility;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public class MyPreferences {

    /**
     * Key of the stored ad-free flag; read it with getBoolPreferences and AD_FREE_DEFAULT.
     */
    public static final String AD_FREE = "AdFree"; // type = boolean
    public static final boolean AD_FREE_DEFAULT = false;

    private Context context;

    public MyPreferences(Context context) {
        this.context = context;
    }

    public void setStringPreferences(String key, String value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        editor.apply();
    }

    public String getStringPreferences(String key, String _default) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        // The default is returned only when the key is absent; a key stored with a different type
        // makes SharedPreferences throw ClassCastException.
        return preferences.getString(key, _default);
    }

    public void setIntPreferences(String key, int value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public int getIntPreferences(String key, int _default) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        return preferences.getInt(key, _default);
    }

    public void setBoolPreferences(String key, boolean value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getBoolPreferences(String key, boolean _default) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        return preferences.getBoolean(key, _default);
    }
}
