package com.zalnolia.me.murum.core;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A wallpaper category of the manifest: its name, its card image and its wallpapers.
 */
public class Category implements Serializable {
    public String name;
    public String imageUrl;
    public ArrayList<Wallpaper> wallpapers = new ArrayList<Wallpaper>();
}
