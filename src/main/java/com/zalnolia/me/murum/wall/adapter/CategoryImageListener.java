/*
 * Tracks the image load for one category card. It shows the progress bar while loading, hides it
 * when loading ends and fills in the category name whether the image loaded or failed. On success
 * it pulses the card once per position, using the adapter's shared lastPosition so items that were
 * already animated are not animated again.
 */
package com.zalnolia.me.murum.wall.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zalnolia.me.murum.core.Category;

final class CategoryImageListener extends SimpleImageLoadingListener {
    final CategoryAdapter adapter;
    final CategoryViewHolder holder;
    final int position;

    CategoryImageListener(CategoryAdapter adapter, CategoryViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        holder.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        holder.progress.setVisibility(View.GONE);
        holder.title.setText(((Category) adapter.categories.get(position)).name);
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        holder.progress.setVisibility(View.GONE);
        holder.title.setText(((Category) adapter.categories.get(position)).name);
        // With lastPosition starting at -1, position 0 animates and sets it to 0; a later load of
        // position 0 is skipped.
        if (position > adapter.lastPosition) {
            YoYo.with(Techniques.Pulse).duration(500L).playOn(holder.card);
            adapter.lastPosition = position;
        }
    }
}
