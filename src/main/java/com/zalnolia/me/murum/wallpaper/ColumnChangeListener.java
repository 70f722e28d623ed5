/*
 * Applies the column count picked in the wallpaper list's Columns dialog. The choice is logged to
 * Analytics and stored through PreferenceUtils. Then the fragment tagged "wallpaper" is detached
 * and reattached, so its onViewCreated runs again and builds a layout manager with the new count.
 */
package com.zalnolia.me.murum.wallpaper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.analytics.tracking.android.MapBuilder;
import com.zalnolia.me.murum.ThemeApp;
import com.zalnolia.me.murum.util.PreferenceUtils;

final class ColumnChangeListener implements MaterialDialog.ListCallbackSingleChoice {


    final WallpaperListFragment fragment;


    ColumnChangeListener(WallpaperListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {

        // Wallpaper Column Changes
        ThemeApp.getGaTracker().send(MapBuilder.createEvent("UX", "Wallpaper Column Change", Integer.toString(which), null).build());

        // The stored column count is the dialog index plus one: 0 gives 1 and 1 gives 2, and any
        // other index, such as 2, gives 3. This is the reverse of the mapping in
        // WallpaperListFragment.onOptionsItemSelected.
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
        Fragment listFragment = this.fragment.getFragmentManager().findFragmentByTag("wallpaper");
        FragmentTransaction ft = this.fragment.getFragmentManager().beginTransaction();
        ft.detach(listFragment);
        ft.attach(listFragment);
        ft.commit();

        dialog.dismiss();
        return true;
    }
}
