package com.zalnolia.me.murum.wall.adapter;

import android.view.View;

import com.d.a.b.d_2;
import com.d.a.b.f_2;
import com.zalnolia.me.murum.core.Wallpaper;

/**
 * Starts loading the item's full-size image on long press. Returning true consumes the event, so
 * no click follows.
 */
final class WallLongClickListener implements View.OnLongClickListener {
    final WallListAdapter adapter;
    /**
     * WallLoadCallback sets dialog when loading starts and dismisses it when the image arrives.
     */
    com.afollestad.materialdialogs.h dialog;
    final f_2 imageLoader;
    final Wallpaper item;

    WallLongClickListener(WallListAdapter a, f_2 mImageLoader, Wallpaper item) {
        this.adapter = a;
        this.imageLoader = mImageLoader;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        f_2 imageloader = this.imageLoader;
        String imageUri = this.item.url;
        WallLoadCallback callback = new WallLoadCallback(this);
        imageloader.c();
        com.d.a.b.a.f imageSize = imageloader.b.a();
        d_2 options = imageloader.b.r;
        imageloader.a(imageUri, new com.d.a.b.e.c(imageUri, imageSize, com.d.a.b.a.i.b), options, callback, null);
        return true;
    }
}
