/*
 * Serves as both the success listener and the error listener of one request, so either outcome
 * ends in a single call to the OnRestResponseHandler.
 */
package com.wallpaper.core;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.zalnolia.me.murum.core.Category;
import com.zalnolia.me.murum.core.JsonParser;

import org.json.JSONObject;

import java.util.ArrayList;

/** Hands the parsed categories of a manifest fetch on, or null when the fetch failed. */
public class RestClientHandler implements Response.Listener<JSONObject>, Response.ErrorListener {
    private final OnRestResponseHandler listener;

    public interface OnRestResponseHandler {
        void onResponse(ArrayList<Category> response);
    }

    public RestClientHandler(OnRestResponseHandler listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {
        listener.onResponse(new JsonParser().parseCategories(response));
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Crashlytics.logException(error);
        // Null, not an empty list, marks failure, because an empty manifest still arrives as an
        // empty list from the parser.
        listener.onResponse(null);
    }
}
