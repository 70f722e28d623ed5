/*
 * Handles the cancel button of the apply dialog: cancels the adapter's current apply task with
 * interruption allowed, then dismisses the dialog.
 */
package com.zalnolia.me.murum.wall.adapter;

import com.afollestad.materialdialogs.MaterialDialog;

final class ApplyCancelListener extends MaterialDialog.ButtonCallback {
    final ApplyWallpaperTask task;

    ApplyCancelListener(ApplyWallpaperTask task) {
        this.task = task;
    }

    @Override
    public final void onNegative(MaterialDialog dialog) {
        task.adapter.applyTask.cancel(true);
        dialog.dismiss();
    }
}
