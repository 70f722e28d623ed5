/*
 * Retries the category manifest download: the retry layout is hidden, the spinner is shown, and a
 * fresh request from createRequest is queued on the app's shared Volley queue, whose load or error
 * listener decides the next screen.
 */
package com.zalnolia.me.murum.wallpaper;

import android.view.View;

import com.zalnolia.me.murum.ThemeApp;

final class RetryClickListener implements  View.OnClickListener {

    final WallCategoryListFragment fragment;


    RetryClickListener(WallCategoryListFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {


        // Remove our re-try layout screen
        this.fragment.retryLayout.setVisibility(View.INVISIBLE);

        // Spin our dotter back up
        this.fragment.spinner.setVisibility(View.VISIBLE);

        ThemeApp.getInstance().requestQueue.add(this.fragment.createRequest());
    }
}
