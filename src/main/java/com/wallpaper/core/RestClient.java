package com.wallpaper.core;

import android.content.Context;

import com.zalnolia.me.murum.ThemeApp;
import com.zalnolia.me.murum.util.JsonFetchRequest;

/** Fetches the manifest on the app's request queue; the handler gets the answer. */
public class RestClient {

    public static void get(Context context, String url, RestClientHandler handler) {
        ThemeApp.getInstance().requestQueue.add(new JsonFetchRequest(url, handler, handler));
    }
}
