/*
 * Creates the app-wide services when the process starts. It records itself as the static instance,
 * reads the manifest URL from resources, makes the Volley request queue and initialises the shared
 * image loader with default options. RestClient and other code reach these through getInstance and
 * the static fields, so they work only after onCreate has run.
 */
package com.zalnolia.me.murum;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.analytics.tracking.android.Tracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: the request queue for the manifest, the image loader with its memory and disk
 * caches, and the analytics tracker.
 */
public class ThemeApp extends Application {
    private static ThemeApp instance;
    /**
     * Created when the class loads, before onCreate.
     */
    private static final Tracker gaTracker = new Tracker();
    /** Where the wallpaper manifest comes from. */
    public static String jsonUrl;
    public RequestQueue requestQueue;

    public static ThemeApp getInstance() {
        return instance;
    }

    public static Tracker getGaTracker() {
        return gaTracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        jsonUrl = getString(R.string.config_wallpaper_manifest_url);
        requestQueue = Volley.newRequestQueue(this);

        // Any image display that passes no options of its own caches the image both in memory and
        // on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options)
                .build());
    }
}
