package com.zalnolia.me.murum.util;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import com.zalnolia.me.murum.R;

/**
 * The theme setting, 0 to 3: light with a dark action bar, dark, light, black. The drawer icons
 * follow the theme last applied: dark icons on the light themes, light ones on the dark themes.
 */
public class ApplyTheme {
    private static final String THEME = "app_theme";
    private static final int[] APP_THEMES = {R.style.AppTheme, R.style.AppTheme_Dark, R.style.AppTheme_Light, R.style.AppTheme_Black};
    private static final int[] HOME_THEMES = {R.style.HomeTheme, R.style.HomeTheme_Dark, R.style.HomeTheme_Light, R.style.HomeTheme_Black};
    private static boolean lightTheme = true;

    public static int getSharedPref(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(THEME, 0);
    }

    public static void setSharedPref(Context context, int theme) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(THEME, theme).apply();
    }

    /** Sets the activity's theme from the setting; AppCompat screens get the AppCompat action bar. */
    public static void applyThemeMain(Activity activity) {
        int theme = getSharedPref(activity);
        lightTheme = theme == 0 || theme == 2;
        activity.setTheme((activity instanceof AppCompatActivity ? APP_THEMES : HOME_THEMES)[theme]);
    }

    public static int getDrawer_wallpaper() {
        return lightTheme ? R.drawable.app_ic_drawer_wallpaper_dark : R.drawable.app_ic_drawer_wallpaper_light;
    }

    public static int getDrawer_settings() {
        return lightTheme ? R.drawable.app_ic_drawer_settings_dark : R.drawable.app_ic_drawer_settings_light;
    }

    public static int getDrawer_contact() {
        return lightTheme ? R.drawable.app_ic_drawer_contact_dark : R.drawable.app_ic_drawer_contact_light;
    }

    public static int getDrawer_about() {
        return lightTheme ? R.drawable.app_ic_drawer_about_dark : R.drawable.app_ic_drawer_about_light;
    }

    public static int getDrawer_rate() {
        return lightTheme ? R.drawable.app_ic_drawer_rate_dark : R.drawable.app_ic_drawer_rate_light;
    }

    public static int getDrawer_more() {
        return lightTheme ? R.drawable.app_ic_drawer_more_dark : R.drawable.app_ic_drawer_more_light;
    }
}
