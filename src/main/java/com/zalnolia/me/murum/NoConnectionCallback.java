/*
 * Handles the positive button of a no-connection dialog. It sends an analytics event labelled No
 * Connection, closes the dialog and finishes the activity, which leaves the wallpaper screen.
 */
package com.zalnolia.me.murum;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.analytics.tracking.android.MapBuilder;

final class NoConnectionCallback extends MaterialDialog.ButtonCallback {
    final WallpaperFullActivity activity;

    NoConnectionCallback(WallpaperFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositive(MaterialDialog dialog) {
        ThemeApp.getGaTracker().send(MapBuilder.createEvent("Event", "open", "No Connection", null).build());
        dialog.dismiss();
        activity.finish();
    }
}
