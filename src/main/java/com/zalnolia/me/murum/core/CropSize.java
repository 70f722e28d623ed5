package com.zalnolia.me.murum.core;

/**
 * The wallpaper size the crop screen is opened with: its aspect and its largest output.
 */
public class CropSize {
    public static int width;
    public static int height;
}
