package com.zalnolia.me.murum.wall.adapter;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;
import android.view.View;

import com.daimajia.a.a.b_2;
import com.daimajia.a.a.c_2;
import com.daimajia.a.a.d_2;
import com.zalnolia.me.murum.core.Wallpaper;

/**
 * Shows progress while a thumbnail loads, then sets the title, tints the subtitle from the image's
 * palette and animates positions on first load.
 */
final class WallImageListener extends com.d.a.b.f.c {
    final WallListAdapter adapter;
    final WallViewHolder holder;
    final Wallpaper item;
    final int position;

    WallImageListener(WallListAdapter a, WallViewHolder vh, Wallpaper item, int i) {
        this.adapter = a;
        this.holder = vh;
        this.item = item;
        this.position = i;
    }

    @Override
    public final void a(String s) {
        holder.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public final void a(com.d.a.b.a.b failReason) {
        holder.progress.setVisibility(View.GONE);
        failReason.a.name();
    }

    @Override
    public final void a(Bitmap loadedImage) {
        holder.progress.setVisibility(View.GONE);
        holder.title.setText(item.name);
        // The palette is generated asynchronously. PaletteListener writes the colour to this
        // holder later.
        Palette.generateAsync(loadedImage, new PaletteListener(this));
        // Only positions above lastPosition slide in, for 750 ms, so items already shown are not
        // animated again.
        if (position > adapter.lastPosition) {
            d_2 animator = c_2.a(b_2.SlideInUp);
            animator.c = 750;
            animator.a(holder.image);
            adapter.lastPosition = position;
        }
    }
}
