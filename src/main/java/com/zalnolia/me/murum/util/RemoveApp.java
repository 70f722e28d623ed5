/*
 * Reads and writes the app-icon choice in the default SharedPreferences, with 1 as the default so
 * the icon counts as shown until a choice is stored.
 */
package com.zalnolia.me.murum.util;

import android.content.Context;
import android.preference.PreferenceManager;

/** The app icon setting: 0 hidden, 1 shown. */
public class RemoveApp {
    private static final String APP_ICON = "app_icon";

    public static int getSharedPref(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(APP_ICON, 1);
    }

    public static void setSharedPref(Context context, int position) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(APP_ICON, position).apply();
    }
}
