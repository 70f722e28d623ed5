package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this class of Android 16, which SDK 35's
 * android-all lacks, so WallpaperManager can't load without it. Nothing here makes one.
 */
public final class WallpaperDescription {
}
