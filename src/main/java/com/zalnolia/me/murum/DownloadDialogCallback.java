package com.zalnolia.me.murum;

import com.d.a.b.e.b;

/**
 * Dialog callback that hands the static photoView to the image loader, then closes the dialog and
 * finishes the activity.
 */
final class DownloadDialogCallback extends com.afollestad.materialdialogs.n {
    final WallpaperLoadingListener wallpaperListener;

    DownloadDialogCallback(WallpaperLoadingListener wallpaperLoadingListener) {
        super();
        wallpaperListener = wallpaperLoadingListener;
    }

    @Override
    public final void b(com.afollestad.materialdialogs.h materialDialog) {
        wallpaperListener.imageLoader.c.b(new b(WallpaperFullActivity.photoView));
        materialDialog.dismiss();
        wallpaperListener.activity.finish();
    }
}
