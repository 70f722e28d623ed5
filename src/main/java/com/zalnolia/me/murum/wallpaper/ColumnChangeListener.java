package com.zalnolia.me.murum.wallpaper;

import android.support.v4.app.Fragment;
import android.support.v4.app.au;

import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.s;
import com.google.android.gms.analytics.p;
import com.zalnolia.me.murum.AnalyticsTrackers;
import com.zalnolia.me.murum.TrackerName;
import com.zalnolia.me.murum.util.PreferenceUtils;

/**
 * Saves the column choice from the dialog, then rebuilds the list so the new count takes effect.
 */
final class ColumnChangeListener implements s {


    final WallpaperListFragment fragment;


    ColumnChangeListener(WallpaperListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public boolean a(h dialog, int which) {

        // Wallpaper Column Changes
        AnalyticsTrackers.getInstance().get(TrackerName.APP).a(new p("UX", "Wallpaper Column Change").a(Integer.toString(which)).a());

        // The index is the position in column_options: 0 stores 1 column, 1 stores 2, and any
        // other index stores 3. This is the inverse of the mapping in onOptionsItemSelected.
        if (which == 0) {
            PreferenceUtils.setWallColumns(this.fragment.getActivity(), 1);
        }
        else if (which == 1) {
            PreferenceUtils.setWallColumns(this.fragment.getActivity(), 2);
        }
        else {
            PreferenceUtils.setWallColumns(this.fragment.getActivity(), 3);
        }

        // Refresh the wallpaper fragment so the new column count is used
        Fragment mRefreshSelf = this.fragment.getFragmentManager().a("wallpaper");
        // The fragment is found by the "wallpaper" tag, the same string passed to showFragment
        // when the list opens. Both calls below act on it in one transaction.
        au ft = this.fragment.getFragmentManager().a();
        ft.b(mRefreshSelf);
        ft.c(mRefreshSelf);
        ft.d();

        dialog.dismiss();
        return true;
    }
}
