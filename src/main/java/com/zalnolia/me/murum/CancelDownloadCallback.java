package com.zalnolia.me.murum;

final class CancelDownloadCallback extends com.afollestad.materialdialogs.n {
    final SaveAndCropTask task;

    CancelDownloadCallback(SaveAndCropTask saveandcroptask) {
        super();
        task = saveandcroptask;
    }

    @Override
    public final void b(com.afollestad.materialdialogs.h materialdialog) {
        // Cancels the activity's downloadTask with interruption allowed, not this SaveAndCropTask.
        task.activity.downloadTask.cancel(true);
        task.progressDialog.dismiss();
    }
}
