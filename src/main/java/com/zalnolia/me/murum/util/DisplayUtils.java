/*
 * Turns the device configuration into the bucket names used to pick a wallpaper size: one method
 * gives the screen-layout size class and the other the density bucket.
 */
package com.zalnolia.me.murum.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class DisplayUtils {

    /** The screen size bucket: "small", "normal", "large" or "xlarge". */
    public static String getScreenSize(Context context) {
        // The mask keeps only the size bits of screenLayout, so an undefined size (0) falls
        // through to "normal".
        switch (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return "small";
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return "large";
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return "xlarge";
            default:
                return "normal";
        }
    }

    /** The density bucket nearest above the screen's density: "mdpi" up to "xxxhdpi". */
    public static String getDensity(Context context) {
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        // Each bucket takes every dpi up to its own limit, so 213 dpi gives "hdpi", 400 dpi (above
        // 320, up to 480) gives "xxhdpi", and anything above 480 gives "xxxhdpi".
        if (dpi <= DisplayMetrics.DENSITY_MEDIUM) {
            return "mdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_HIGH) {
            return "hdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_XHIGH) {
            return "xhdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_XXHIGH) {
            return "xxhdpi";
        }
        return "xxxhdpi";
    }
}
