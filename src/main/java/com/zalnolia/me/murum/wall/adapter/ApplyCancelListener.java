package com.zalnolia.me.murum.wall.adapter;

final class ApplyCancelListener extends com.afollestad.materialdialogs.n {
    final ApplyWallpaperTask task;

    ApplyCancelListener(ApplyWallpaperTask task) {
        this.task = task;
    }

    @Override
    public final void b(com.afollestad.materialdialogs.h dialog) {
        // cancel(true) may interrupt the background thread, and onPostExecute is then skipped.
        task.adapter.applyTask.cancel(true);
        dialog.dismiss();
    }
}
