/*
 * Drives the full-size download that a long click starts. It shows a cancellable downloading
 * dialog when loading begins, and on failure it dismisses the dialog and reports with a Snackbar.
 * On success it stores the bitmap on the adapter, dismisses the dialog and starts a new
 * ApplyWallpaperTask, which reads that bitmap. The dialog is kept on the long-click listener, so
 * onLoadingStarted must run before the other callbacks use it.
 */
package com.zalnolia.me.murum.wall.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import com.zalnolia.me.murum.R;

final class WallLoadCallback implements ImageLoadingListener {
    final WallLongClickListener listener;

    WallLoadCallback(WallLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        listener.dialog = new MaterialDialog.Builder(listener.adapter.context)
                .title(listener.adapter.context.getString(R.string.wallpaper_dialog_downloading))
                .negativeText(listener.adapter.context.getString(R.string.cancel))
                .customView(R.layout.dialog_loading, false)
                .callback(new DownloadCancelListener(this))
                .theme(WallListAdapter.getDialogTheme(listener.adapter))
                .build();
        listener.dialog.show();
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        listener.dialog.dismiss();
        // The cast requires the adapter's context to be an Activity.
        Snackbar.make(((Activity) listener.adapter.context).findViewById(android.R.id.content),
                "Wallpaper " + listener.item.name + " could not be downloaded", Snackbar.LENGTH_LONG).show();
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // This must happen before the task is created, because ApplyWallpaperTask reads
        // adapter.wallpaper rather than taking the bitmap as an argument.
        listener.adapter.wallpaper = loadedImage;

        listener.dialog.dismiss();
        listener.adapter.applyTask = new ApplyWallpaperTask(listener.adapter, listener.item);
        listener.adapter.applyTask.execute();
    }
}
