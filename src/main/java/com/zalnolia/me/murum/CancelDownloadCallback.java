/*
 * Handles the Cancel button of the dialog that SaveAndCropTask shows while saving. It cancels the
 * activity's downloadTask, allowing interruption, and dismisses that dialog.
 */
package com.zalnolia.me.murum;

import com.afollestad.materialdialogs.MaterialDialog;

final class CancelDownloadCallback extends MaterialDialog.ButtonCallback {
    final SaveAndCropTask task;

    CancelDownloadCallback(SaveAndCropTask task) {
        this.task = task;
    }

    @Override
    public final void onNegative(MaterialDialog dialog) {
        task.activity.downloadTask.cancel(true);
        task.progressDialog.dismiss();
    }
}
