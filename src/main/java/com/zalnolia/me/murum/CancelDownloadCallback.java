package com.zalnolia.me.murum;

import com.afollestad.materialdialogs.MaterialDialog;

final class CancelDownloadCallback extends MaterialDialog.ButtonCallback {
    final SaveAndCropTask task;

    CancelDownloadCallback(SaveAndCropTask saveandcroptask) {
        super();
        task = saveandcroptask;
    }

    @Override
    public final void onNegative(MaterialDialog materialdialog) {
        // Cancels the activity's downloadTask with interruption allowed, not this SaveAndCropTask.
        task.activity.downloadTask.cancel(true);
        task.progressDialog.dismiss();
    }
}
