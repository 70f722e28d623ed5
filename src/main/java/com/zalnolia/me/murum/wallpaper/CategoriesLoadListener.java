package com.zalnolia.me.murum.wallpaper;

import android.view.View;

import com.android.volley.Response;
import com.zalnolia.me.murum.core.JsonParser;

import org.json.JSONObject;

/**
 * Receives the downloaded JSON manifest and shows its categories.
 */
final class CategoriesLoadListener implements Response.Listener<JSONObject> {


    final WallCategoryListFragment fragment;


    CategoriesLoadListener(WallCategoryListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onResponse(JSONObject response) {
        // The user may have left the category screen while the request was queued.
        if (!this.fragment.isAdded()) {
            return;
        }

        this.fragment.items = new JsonParser().parseCategories(response);
        this.fragment.categories = new JsonParser().parseCategoryNames(response);

        this.fragment.spinner.setVisibility(View.INVISIBLE);
        // The list is made visible again because CategoriesErrorListener hides it after a failed
        // attempt.
        this.fragment.recyclerView.setVisibility(View.VISIBLE);
        this.fragment.populateList();
    }


}
