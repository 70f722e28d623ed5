/*
 * Receives the asynchronously generated palette of a loaded thumbnail and tints the card's
 * subtitle bar with its vibrant color, leaving it unchanged when no vibrant swatch exists.
 */
package com.zalnolia.me.murum.wall.adapter;

import android.support.v7.graphics.Palette;

final class PaletteListener implements Palette.PaletteAsyncListener {
    final WallImageListener listener;

    PaletteListener(WallImageListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onGenerated(Palette palette) {
        Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();
        if (vibrantSwatch != null) {
            listener.holder.subtitle.setBackgroundColor(vibrantSwatch.getRgb());
        }
    }
}
