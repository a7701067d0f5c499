/*
 * A thin static wrapper around the default SharedPreferences of the application Context from
 * App.getAppContext(). It offers get and set overloads for String, int, boolean, long and float,
 * and Java picks the overload from the type of the value or default passed. Each setter opens its
 * own editor and finishes with apply(). That writes to disk asynchronously, while later reads in
 * the same process already see the new value. The login type has its own key and defaults to 0.
 */
package com.raltevia.ptcl.smarteye.utils.prefrences;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.raltevia.ptcl.smarteye.App;

public class SharedPref {
    private static String LoginType = "LoginType";

    public static int getLoginType(){
        return get(LoginType, 0);
    }

    public static void setAppLoginType(int key) {
        set(LoginType, key);
    }

    /**
     * Removes every key in the default preferences file, not only the ones set through this class.
     * The saved user, cookie, notification flag, login type and per-monitor flags therefore all go
     * back to their defaults.
     */
    public static void clearEntireCache() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.getAppContext()).edit();
        editor.clear();
        editor.apply();
    }

    /* ===========GETTER | SETTERS METHODS===========*/
    public static String get(String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(App.getAppContext()).getString(key, defValue);
    }

    public static void set(String key, String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.getAppContext()).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * The literal type of the default decides what is read: get(key, 0) calls getInt, while
     * get(key, 0L) calls getLong. Reading a key as a different type than it was stored with throws
     * ClassCastException.
     */
    public static int get(String key, int defValue) {
        return PreferenceManager.getDefaultSharedPreferences(App.getAppContext()).getInt(key, defValue);
    }

    public static void set(String key, int value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.getAppContext()).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static boolean get(String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(App.getAppContext()).getBoolean(key, defValue);
    }

    public static void set(String key, boolean value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.getAppContext()).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static long get(String key, long defValue) {
        return PreferenceManager.getDefaultSharedPreferences(App.getAppContext()).getLong(key, defValue);
    }

    public static void set(String key, long value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.getAppContext()).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static float get(String key, float defValue) {
        return PreferenceManager.getDefaultSharedPreferences(App.getAppContext()).getFloat(key, defValue);
    }

    public static void set(String key, float value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.getAppContext()).edit();
        editor.putFloat(key, value);
        editor.apply();
    }
}
