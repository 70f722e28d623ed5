/*
 * Reads the display's width and height in pixels from the system resources' display metrics on
 * each call.
 */
package com.wallpaper.core;

import android.content.res.Resources;

/** The screen's size in pixels. */
public class CurrentPixels {

    public static int getWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
