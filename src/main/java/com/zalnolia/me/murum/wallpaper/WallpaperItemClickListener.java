/*
 * Opens the full view of a tapped wallpaper. The tap is logged to Analytics with the wallpaper's
 * name, and running image loads are stopped. Then the wallpaper at that position goes to
 * WallpaperFullActivity as an intent extra.
 */
package com.zalnolia.me.murum.wallpaper;

import android.content.Intent;

import com.google.analytics.tracking.android.MapBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalnolia.me.murum.ThemeApp;
import com.zalnolia.me.murum.WallpaperFullActivity;
import com.zalnolia.me.murum.wall.adapter.OnItemClickListener;

final class WallpaperItemClickListener implements OnItemClickListener {

    final WallpaperListFragment fragment;


    WallpaperItemClickListener(WallpaperListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(int position) {

        // Wallpaper click events
        ThemeApp.getGaTracker().send(MapBuilder.createEvent("UX", "View Wallpaper", this.fragment.wallpapers.get(position).name, null).build());
        // This stops the image loader's running display tasks before the full-view activity
        // starts.
        ImageLoader.getInstance().stop();
        Intent wallFullIntent = new Intent(this.fragment.getActivity(), WallpaperFullActivity.class);
        wallFullIntent.putExtra("wallpaper_activity_data", this.fragment.wallpapers.get(position));
        this.fragment.startActivity(wallFullIntent);
    }

}
