package com.zalnolia.me.murum.wallpaper;

import android.view.View;

import com.android.volley.Response;
import com.zalnolia.me.murum.core.JsonParser;

import org.json.JSONObject;

/**
 * Receives the downloaded JSON. The result is cast to JSONObject, so the request must deliver one.
 */
final class CategoriesLoadListener implements Response.Listener<JSONObject> {


    final WallCategoryListFragment fragment;


    CategoriesLoadListener(WallCategoryListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onResponse(JSONObject result) {
        // The user may have left the category screen while the request was queued.
        if (!this.fragment.isAdded()) {
            return;
        }

        JSONObject response = (JSONObject) result;

        this.fragment.items = new JsonParser().parseCategories(response);
        this.fragment.categories = new JsonParser().parseCategoryNames(response);

        this.fragment.spinner.setVisibility(View.INVISIBLE);
        // The list is made visible again because CategoriesErrorListener hides it after a failed
        // attempt.
        this.fragment.recyclerView.setVisibility(View.VISIBLE);
        this.fragment.populateList();
    }


}
