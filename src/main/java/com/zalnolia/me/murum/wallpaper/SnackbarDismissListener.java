/*
 * Handles the Dismiss action of the long-press hint by storing the preference that
 * WallpaperListFragment.onViewCreated checks, so the hint no longer appears.
 */
package com.zalnolia.me.murum.wallpaper;

import android.view.View;

import com.zalnolia.me.murum.util.PreferenceUtils;

final class SnackbarDismissListener  implements View.OnClickListener {

    final WallpaperListFragment fragment;


    SnackbarDismissListener(WallpaperListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        // Don't show the long press hint again
        PreferenceUtils.setSnackHidden(this.fragment.getActivity(), true);
    }
}
