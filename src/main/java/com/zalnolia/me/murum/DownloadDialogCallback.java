/*
 * Handles the Cancel button of the download dialog that WallpaperLoadingListener opens. It stops
 * the image loader's pending display into the shared photoView, closes the dialog and finishes the
 * activity.
 */
package com.zalnolia.me.murum;

import com.afollestad.materialdialogs.MaterialDialog;

final class DownloadDialogCallback extends MaterialDialog.ButtonCallback {
    final WallpaperLoadingListener wallpaperListener;

    DownloadDialogCallback(WallpaperLoadingListener wallpaperLoadingListener) {
        wallpaperListener = wallpaperLoadingListener;
    }

    @Override
    public final void onNegative(MaterialDialog materialDialog) {
        wallpaperListener.imageLoader.cancelDisplayTask(WallpaperFullActivity.photoView);
        materialDialog.dismiss();
        wallpaperListener.activity.finish();
    }
}
