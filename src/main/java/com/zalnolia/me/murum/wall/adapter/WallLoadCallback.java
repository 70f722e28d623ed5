package com.zalnolia.me.murum.wall.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import com.zalnolia.me.murum.R;
import com.zalnolia.me.murum.core.Wallpaper;

/**
 * Drives the long-press flow: it shows a downloading dialog, then stores the bitmap and starts
 * ApplyWallpaperTask.
 */
final class WallLoadCallback implements ImageLoadingListener {
    final WallLongClickListener holder;

    WallLoadCallback(WallLongClickListener listener) {
        this.holder = listener;
    }

    @Override
    public final void onLoadingStarted(String s, View view) {
        WallLongClickListener holder = this.holder;
        // The dialog is kept on the listener so the completion callback can dismiss it. Its cancel
        // button is handled by DownloadCancelListener.
        holder.dialog = new MaterialDialog.Builder(holder.adapter.context)
                .title(holder.adapter.context.getString(R.string.wallpaper_dialog_downloading))
                .negativeText(holder.adapter.context.getString(R.string.cancel))
                .customView(R.layout.dialog_loading, false)
                .callback(new DownloadCancelListener(this))
                .theme(WallListAdapter.getDialogTheme(holder.adapter))
                .build();
        holder.dialog.show();
    }

    @Override
    public final void onLoadingFailed(String s, View view, FailReason failReason) {
        failReason.getType().name();
        holder.dialog.dismiss();
        Snackbar.make(((Activity) holder.adapter.context).findViewById(android.R.id.content),
                "Wallpaper " + holder.item.name + " could not be downloaded", Snackbar.LENGTH_LONG).show();
    }

    @Override
    public final void onLoadingCancelled(String s, View view) {
    }

    @Override
    public final void onLoadingComplete(String s, View view, Bitmap loadedImage) {
        WallLongClickListener holder = this.holder;
        // The bitmap must be stored before the task starts, because ApplyWallpaperTask reads
        // adapter.wallpaper on its background thread.
        holder.adapter.wallpaper = loadedImage;

        holder.dialog.dismiss();
        WallListAdapter adapter = this.holder.adapter;
        Wallpaper item = this.holder.item;
        adapter.applyTask = new ApplyWallpaperTask(adapter, item);
        adapter.applyTask.execute(new Void[0]);
    }
}
