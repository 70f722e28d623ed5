/*
 * Handles the cancel button of the download dialog by stopping the image loader held by the
 * long-click listener, then dismissing the dialog.
 */
package com.zalnolia.me.murum.wall.adapter;

import com.afollestad.materialdialogs.MaterialDialog;

final class DownloadCancelListener extends MaterialDialog.ButtonCallback {
    final WallLoadCallback callback;

    DownloadCancelListener(WallLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onNegative(MaterialDialog dialog) {
        this.callback.listener.imageLoader.stop();
        dialog.dismiss();
    }
}
