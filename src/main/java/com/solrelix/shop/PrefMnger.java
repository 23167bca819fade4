/*
 * Writes a string under the given key into the app's default shared preferences. apply commits in
 * the background and reports no failure.
 */
package com.solrelix.shop;

import android.content.Context;
import android.preference.PreferenceManager;

public class PrefMnger {

    public static void putFCMKey(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
