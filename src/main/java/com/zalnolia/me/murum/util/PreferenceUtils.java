/*
 * Gives typed getters and setters over the default SharedPreferences for three keys. Each setter
 * uses apply(), so the write reaches disk in the background while later reads in the same process
 * already see the new value.
 */
package com.zalnolia.me.murum.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's stored settings: wallpaper columns, whether the long-press hint was dismissed, and
 * when the manifest was last fetched.
 */
public class PreferenceUtils {
    private static final String WALL_COLUMNS = "wall_columns";
    private static final String SNACK_HIDDEN = "snack_hidden";
    private static final String LAST_JSON_RELOAD = "last_json_reload";

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static int getWallColumns(Context context) {
        // Two columns when nothing is stored; ColumnsDialog shows this default as its second
        // choice.
        return prefs(context).getInt(WALL_COLUMNS, 2);
    }

    public static void setWallColumns(Context context, int columns) {
        prefs(context).edit().putInt(WALL_COLUMNS, columns).apply();
    }

    public static boolean isSnackHidden(Context context) {
        // False until the hint is dismissed, so a fresh install shows it.
        return prefs(context).getBoolean(SNACK_HIDDEN, false);
    }

    public static void setSnackHidden(Context context, boolean hidden) {
        prefs(context).edit().putBoolean(SNACK_HIDDEN, hidden).apply();
    }

    public static long getLastJsonReload(Context context) {
        // 0 when the manifest was never fetched, which is older than any time
        // System.currentTimeMillis returns.
        return prefs(context).getLong(LAST_JSON_RELOAD, 0);
    }

    public static void setLastJsonReload(Context context, long time) {
        prefs(context).edit().putLong(LAST_JSON_RELOAD, time).apply();
    }
}
