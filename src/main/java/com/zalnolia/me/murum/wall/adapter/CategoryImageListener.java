package com.zalnolia.me.murum.wall.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.daimajia.a.a.b_2;
import com.daimajia.a.a.c_2;
import com.daimajia.a.a.d_2;

/**
 * Shows progress while a category image loads, then sets the title and pulses each card the first
 * time its position loads.
 */
final class CategoryImageListener extends com.d.a.b.f.c {
    final CategoryAdapter adapter;
    final CategoryViewHolder holder;
    final int position;

    CategoryImageListener(CategoryAdapter a, CategoryViewHolder vh, int i) {
        this.adapter = a;
        this.holder = vh;
        this.position = i;
    }

    @Override
    public final void a(String s) {
        holder.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public final void a(com.d.a.b.a.b failReason) {
        failReason.a.name();
        // On failure the progress bar is hidden, but the title is not set.
        holder.progress.setVisibility(View.GONE);
    }

    @Override
    public final void a(Bitmap loadedImage) {
        holder.progress.setVisibility(View.GONE);
        holder.title.setText(((Category) adapter.categories.get(position)).name);
        // Only positions beyond the highest one already animated pulse, so scrolling back does not
        // replay the 500 ms animation.
        if (position > adapter.lastPosition) {
            d_2 animator = c_2.a(b_2.Pulse);
            animator.c = 500L;
            animator.a(holder.card);
            adapter.lastPosition = position;
        }
    }
}
