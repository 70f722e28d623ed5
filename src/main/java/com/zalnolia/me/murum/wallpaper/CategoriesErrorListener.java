package com.zalnolia.me.murum.wallpaper;

import android.view.View;

import com.a.b.aa;
import com.a.b.u;

/**
 * Prints and reports a failed category request, then replaces the spinner and list with the retry
 * layout.
 */
final class CategoriesErrorListener implements u {


    final WallCategoryListFragment fragment;


    CategoriesErrorListener(WallCategoryListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void a(aa error) {

        error.printStackTrace();

        // Report the error
        com.b.a.a_2.a(error);

        // CategoriesLoadListener makes the list visible again after a later successful request.
        this.fragment.spinner.setVisibility(View.INVISIBLE);
        this.fragment.recyclerView.setVisibility(View.INVISIBLE);
        // Show the re-try layout to our users
        this.fragment.retryLayout.setVisibility(View.VISIBLE);
    }


}
