package com.wallpaper.core;

import com.zalnolia.me.murum.core.Category;
import com.zalnolia.me.murum.core.Wallpaper;

/** What the screens ask of the activity that hosts them. */
public interface OnFragmentClickListener {
    void onCategorySelected(Category node);

    void onWallpaperSelected(Wallpaper node);
}
