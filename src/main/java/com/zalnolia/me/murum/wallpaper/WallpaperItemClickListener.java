package com.zalnolia.me.murum.wallpaper;

import android.content.Intent;

import com.d.a.b.f_2;
import com.google.android.gms.analytics.p;
import com.zalnolia.me.murum.AnalyticsTrackers;
import com.zalnolia.me.murum.TrackerName;
import com.zalnolia.me.murum.WallpaperFullActivity;
import com.zalnolia.me.murum.wall.adapter.OnItemClickListener;

import java.io.Serializable;

/**
 * Logs the wallpaper name, then opens the tapped wallpaper in WallpaperFullActivity.
 */
final class WallpaperItemClickListener implements OnItemClickListener {

    final WallpaperListFragment fragment;


    WallpaperItemClickListener(WallpaperListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(int position) {

        // Wallpaper click events
        AnalyticsTrackers.getInstance().get(TrackerName.APP).a(new p("UX", "View Wallpaper").a(this.fragment.wallpapers.get(position).name).a());
        // Same call order as WallpaperListFragment.onItemClick before the activity starts.
        f_2.a().g();
        Intent wallFullIntent = new Intent(this.fragment.getActivity(), WallpaperFullActivity.class);
        // Both click paths send the wallpaper under "wallpaper_activity_data", so the key must
        // match in both places.
        wallFullIntent.putExtra("wallpaper_activity_data", (Serializable) this.fragment.wallpapers.get(position));
        this.fragment.startActivity(wallFullIntent);
    }

}
