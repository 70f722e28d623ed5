package com.zalnolia.me.murum.wall.adapter;

/**
 * Handles the cancel button of the downloading dialog shown by WallLoadCallback.
 */
final class DownloadCancelListener extends com.afollestad.materialdialogs.n {
    final WallLoadCallback callback;

    DownloadCancelListener(WallLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void b(com.afollestad.materialdialogs.h dialog) {
        this.callback.holder.imageLoader.g();
        dialog.dismiss();
    }
}
