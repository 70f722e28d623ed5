package com.zalnolia.me.murum.wall.adapter;

import android.graphics.Bitmap;

import com.zalnolia.me.murum.R;
import com.zalnolia.me.murum.core.Wallpaper;

/**
 * Drives the long-press flow: it shows a downloading dialog, then stores the bitmap and starts
 * ApplyWallpaperTask.
 */
final class WallLoadCallback implements com.d.a.b.f.a_2 {
    final WallLongClickListener holder;

    WallLoadCallback(WallLongClickListener listener) {
        this.holder = listener;
    }

    @Override
    public final void a(String s) {
        WallLongClickListener holder = this.holder;
        // The dialog is kept on the listener so the completion callback can dismiss it. Its cancel
        // button is handled by DownloadCancelListener.
        holder.dialog = new com.afollestad.materialdialogs.m(holder.adapter.context)
                .a(holder.adapter.context.getString(R.string.wallpaper_dialog_downloading))
                .d(holder.adapter.context.getString(R.string.cancel))
                .d(R.layout.dialog_loading)
                .a(new DownloadCancelListener(this))
                .e(WallListAdapter.getDialogTheme(holder.adapter))
                .e();
        holder.dialog.show();
    }

    @Override
    public final void a(com.d.a.b.a.b failReason) {
        failReason.a.name();
    }

    @Override
    public final void a(Bitmap loadedImage) {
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
