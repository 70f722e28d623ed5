/*
 * Follows the thumbnail load for one wallpaper card, showing the progress bar while loading and
 * hiding it when loading ends. On success it sets the title and starts palette generation, whose
 * result tints the subtitle bar. It also slides the image up once per position, using the
 * adapter's shared lastPosition. On failure the title is left as it was.
 */
package com.zalnolia.me.murum.wall.adapter;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zalnolia.me.murum.core.Wallpaper;

final class WallImageListener extends SimpleImageLoadingListener {
    final WallListAdapter adapter;
    final WallViewHolder holder;
    final Wallpaper item;
    final int position;

    WallImageListener(WallListAdapter adapter, WallViewHolder holder, Wallpaper item, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        holder.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        holder.progress.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        holder.progress.setVisibility(View.GONE);
        holder.title.setText(item.name);
        Palette.generateAsync(loadedImage, new PaletteListener(this));
        // Positions at or below the highest one animated so far are skipped, so a thumbnail that
        // loads again does not replay the slide.
        if (position > adapter.lastPosition) {
            YoYo.with(Techniques.SlideInUp).duration(750).playOn(holder.image);
            adapter.lastPosition = position;
        }
    }
}
