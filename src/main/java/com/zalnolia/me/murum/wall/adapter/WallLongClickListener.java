/*
 * Long-click handler for a wallpaper card that starts loading the full-size image from item.url.
 * WallLoadCallback keeps a reference back here to reach the adapter, the item and the dialog.
 */
package com.zalnolia.me.murum.wall.adapter;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalnolia.me.murum.core.Wallpaper;

final class WallLongClickListener implements View.OnLongClickListener {
    final WallListAdapter adapter;
    MaterialDialog dialog;
    final ImageLoader imageLoader;
    final Wallpaper item;

    WallLongClickListener(WallListAdapter adapter, ImageLoader imageLoader, Wallpaper item) {
        this.adapter = adapter;
        this.imageLoader = imageLoader;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        imageLoader.loadImage(item.url, new WallLoadCallback(this));
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
