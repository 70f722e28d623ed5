package com.zalnolia.me.murum.wall.adapter;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zalnolia.me.murum.core.Wallpaper;

/**
 * Shows progress while a thumbnail loads, then sets the title, tints the subtitle from the image's
 * palette and animates positions on first load.
 */
final class WallImageListener extends SimpleImageLoadingListener {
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
    public final void onLoadingStarted(String s, View view) {
        holder.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadingFailed(String s, View view, FailReason failReason) {
        holder.progress.setVisibility(View.GONE);
        failReason.getType().name();
    }

    @Override
    public final void onLoadingComplete(String s, View view, Bitmap loadedImage) {
        holder.progress.setVisibility(View.GONE);
        holder.title.setText(item.name);
        // The palette is generated asynchronously. PaletteListener writes the colour to this
        // holder later.
        Palette.generateAsync(loadedImage, new PaletteListener(this));
        // Only positions above lastPosition slide in, for 750 ms, so items already shown are not
        // animated again.
        if (position > adapter.lastPosition) {
            YoYo.AnimationComposer animator = YoYo.with(Techniques.SlideInUp);
            animator.duration(750);
            animator.playOn(holder.image);
            adapter.lastPosition = position;
        }
    }
}
