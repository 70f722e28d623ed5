package com.zalnolia.me.murum.core;

import java.io.Serializable;

/**
 * A wallpaper of the manifest: its name, the full image's url and the thumbnail's url.
 */
public class Wallpaper implements Serializable {
    public String name;
    public String url;
    public String thumbnailUrl;
}
