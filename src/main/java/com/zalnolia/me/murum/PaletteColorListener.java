/*
 * Receives the palette generated from the loaded wallpaper and tints the three floating action
 * buttons with its vibrant swatch color. When the palette has no vibrant swatch, the buttons keep
 * their current colors.
 */
package com.zalnolia.me.murum;

import android.support.v7.graphics.Palette;

final class PaletteColorListener implements Palette.PaletteAsyncListener {
    final WallpaperLoadingListener wallpaperListener;

    PaletteColorListener(WallpaperLoadingListener wallpaperLoadingListener) {
        wallpaperListener = wallpaperLoadingListener;
    }

    @Override
    public final void onGenerated(Palette palette) {
        Palette.Swatch swatch = palette.getVibrantSwatch();
        if (swatch != null) {
            wallpaperListener.fabPrimary.setColorNormal(swatch.getRgb());
            wallpaperListener.fabSecondary.setColorNormal(swatch.getRgb());
            wallpaperListener.fabTertiary.setColorNormal(swatch.getRgb());
        }
    }
}
