package com.zalnolia.me.murum.util;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalnolia.me.murum.ThemeApp;

import org.json.JSONObject;

/**
 * A GET of the JSON manifest that records when it last arrived, so the category list can read
 * the cached copy until the reload interval has passed.
 */
public class JsonFetchRequest extends JsonObjectRequest {

    public JsonFetchRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, null, listener, errorListener);
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        PreferenceUtils.setLastJsonReload(ThemeApp.getInstance(), System.currentTimeMillis());
        super.deliverResponse(response);
    }
}
