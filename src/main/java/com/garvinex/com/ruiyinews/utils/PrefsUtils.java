/*
 * Reads and writes strings and booleans in one private SharedPreferences file named "config", so
 * all callers share one key namespace. Writers use commit, which saves synchronously and returns
 * whether the write reached storage.
 */
package com.garvinex.com.ruiyinews.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {

    public static boolean putString(Context context, String key, String value) {
        SharedPreferences sharedPreferences;
        sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        editor = sharedPreferences.edit();
        // Passing a null value removes the key, as SharedPreferences.Editor defines.
        editor.putString(key, value);
        return editor.commit();
    }

    public static String getString(Context context, String key) {

        // A missing key returns null, because null is passed as the default.
        return getStringWithDefault(context, key, null);
    }


    public static String getStringWithDefault(Context context, String key, String defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean  value){
        SharedPreferences  sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putBoolean(key, value);
        return et.commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue){
        SharedPreferences  sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // An absent key returns defaultValue. A key stored under this name as another type makes
        // getBoolean throw ClassCastException.
        return sp.getBoolean(key, defaultValue);

    }

}
