/*
 * Handles a failed category manifest request: the error is printed and reported to Crashlytics,
 * then the spinner and list are hidden and the retry layout is shown, whose button queues a new
 * request through RetryClickListener.
 */
package com.zalnolia.me.murum.wallpaper;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;

final class CategoriesErrorListener implements Response.ErrorListener {


    final WallCategoryListFragment fragment;


    CategoriesErrorListener(WallCategoryListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onErrorResponse(VolleyError error) {

        error.printStackTrace();

        // Report the error
        Crashlytics.logException(error);

        this.fragment.spinner.setVisibility(View.INVISIBLE);
        this.fragment.recyclerView.setVisibility(View.INVISIBLE);
        // Show the re-try layout to our users
        this.fragment.retryLayout.setVisibility(View.VISIBLE);
    }


}
