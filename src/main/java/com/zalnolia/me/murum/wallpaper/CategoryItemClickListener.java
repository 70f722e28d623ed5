/*
 * Opens the wallpaper list of the tapped category. The position is checked in the activity's
 * navigation drawer and stored in MainActivity.currentPosition. Then a new WallpaperListFragment
 * gets that category's wallpapers as an argument and is shown under the tag "wallpaper" with the
 * category name.
 */
package com.zalnolia.me.murum.wallpaper;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zalnolia.me.murum.MainActivity;
import com.zalnolia.me.murum.wall.adapter.OnItemClickListener;

final class CategoryItemClickListener implements OnItemClickListener {

    final WallCategoryListFragment fragment;


    CategoryItemClickListener(WallCategoryListFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {

        // Select the correct navigation drawer item
        ((MainActivity) this.fragment.getActivity()).drawerList.setItemChecked(position, true);
        MainActivity.currentPosition = position;

        Fragment wallFragment = new WallpaperListFragment();

        Bundle bundle = new Bundle();
        // This key must match the one WallpaperListFragment.onCreate reads, and position indexes
        // fragment.items, the list given to CategoryAdapter.
        bundle.putSerializable("WallpaperFrag_data", this.fragment.items.get(position).wallpapers);
        wallFragment.setArguments(bundle);

        // Show the wallpaper list of the chosen category
        ((MainActivity) this.fragment.getActivity()).showFragment(wallFragment, "wallpaper", true, this.fragment.items.get(position).name);
    }
}
