/*
 * Reacts to the image loader's lifecycle for the full-screen wallpaper. When loading starts for an
 * image that is not in the disk cache, it sets activity.isDownloading and shows a cancelable
 * download dialog. DownloadProgressListener fills that dialog in, and DownloadDialogCallback can
 * cancel it. On failure the listener closes the dialog and the activity. On success it closes the
 * dialog, starts palette generation to tint the three buttons, and picks a target wallpaper size
 * from screen size and density. It then stores the bitmap and its dimensions on the activity for
 * the save and crop tasks, and fades in the photo view.
 */
package com.zalnolia.me.murum;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;
import android.widget.ProgressBar;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zalnolia.me.murum.util.DisplayUtils;

import java.io.File;

final class WallpaperLoadingListener extends SimpleImageLoadingListener {
    final WallpaperFullActivity activity;
    /**
     * Used by DownloadDialogCallback to cancel the display task into the photo view.
     */
    final ImageLoader imageLoader;
    /**
     * The three buttons are recolored by PaletteColorListener once the palette is ready.
     */
    final FloatingActionButton fabPrimary;
    final FloatingActionButton fabSecondary;
    final FloatingActionButton fabTertiary;

    WallpaperLoadingListener(WallpaperFullActivity activity, ImageLoader loader, FloatingActionButton
            primaryButton, FloatingActionButton secondaryButton, FloatingActionButton tertiaryButton) {
        this.activity = activity;
        imageLoader = loader;
        fabPrimary = primaryButton;
        fabSecondary = secondaryButton;
        fabTertiary = tertiaryButton;
    }

    // Shows the download dialog only when the image is not yet in the disk cache
    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        // The disk cache is keyed by the image URI, and a null result or a missing file means the
        // image has to be downloaded.
        File cachedFile = ImageLoader.getInstance().getDiskCache().get(imageUri);
        if (cachedFile == null || !cachedFile.exists()) {
            // The flag tells DownloadProgressListener and the other callbacks that loadingDialog
            // exists. For cached images the flag stays as it was and no dialog is built.
            activity.isDownloading = true;
            activity.loadingDialog = new MaterialDialog.Builder(activity).title(R.string.wallpaper_dialog_downloading).negativeText(activity.getString(R.string.cancel)).customView(R.layout
                    .dialog_loading_full, false).callback(new DownloadDialogCallback(this)).theme(activity.getThemeColor())
                    .build();
            ((ProgressBar)activity.loadingDialog.getCustomView().findViewById(R.id.progressHorizontal)).setProgress(0);
            activity.loadingDialog.show();
        }
    }

    /**
     * Dismisses loadingDialog when the uncached path built it, then closes the screen.
     */
    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason reason) {
        if (activity.isDownloading) {
            activity.loadingDialog.dismiss();
        }
        // The activity is finished whether or not a dialog was shown, so any load failure leaves
        // the screen.
        activity.finish();
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        if (activity.isDownloading) {
            activity.loadingDialog.dismiss();
            // Clearing the flag stops DownloadProgressListener from touching the dismissed dialog
            // if more progress arrives.
            activity.isDownloading = false;
        }
        // Palette generation runs asynchronously, so the buttons are tinted after this method
        // returns.
        Palette.generateAsync(bitmap, new PaletteColorListener(this));
        int maxWidth = activity.getResources().getInteger(R.integer.wall_max_width);
        int maxHeight = activity.getResources().getInteger(R.integer.wall_max_height);
        int largeWidth = activity.getResources().getInteger(R.integer.wall_large_width);
        int largeHeight = activity.getResources().getInteger(R.integer.wall_large_height);
        int mediumWidth = activity.getResources().getInteger(R.integer.wall_medium_width);
        int mediumHeight = activity.getResources().getInteger(R.integer.wall_medium_height);
        int smallWidth = activity.getResources().getInteger(R.integer.wall_small_width);
        int smallHeight = activity.getResources().getInteger(R.integer.wall_small_height);
        // originalBitmap keeps the unscaled image. wallpaperBitmap is what SaveAndCropTask writes,
        // and wallpaperWidth and wallpaperHeight become the crop size.
        activity.originalBitmap = bitmap;
        // Pick the wallpaper size from the screen size and density
        if (DisplayUtils.getScreenSize(activity).equalsIgnoreCase("small") && (DisplayUtils.getDensity(activity)
                .equalsIgnoreCase("hdpi") || DisplayUtils.getDensity(activity).equalsIgnoreCase("mdpi"))) {
            activity.wallpaperHeight = smallHeight;
            activity.wallpaperWidth = smallWidth;
            activity.wallpaperBitmap = WallpaperFullActivity.scaleBitmap(activity
                    .originalBitmap, smallWidth, smallHeight);
        } else if (DisplayUtils.getScreenSize(activity).equalsIgnoreCase("normal") && (DisplayUtils.getDensity(activity)
                .equalsIgnoreCase("hdpi") || DisplayUtils.getDensity(activity).equalsIgnoreCase("mdpi"))) {
            activity.wallpaperHeight = smallHeight;
            activity.wallpaperWidth = smallWidth;
            activity.wallpaperBitmap = WallpaperFullActivity.scaleBitmap(activity
                    .originalBitmap, smallWidth, smallHeight);
        } else if (DisplayUtils.getScreenSize(activity).equalsIgnoreCase("normal") && DisplayUtils.getDensity(activity)
                .equalsIgnoreCase("xhdpi")) {
            activity.wallpaperHeight = mediumHeight;
            activity.wallpaperWidth = mediumWidth;
            activity.wallpaperBitmap = WallpaperFullActivity.scaleBitmap(activity
                    .originalBitmap, mediumWidth, mediumHeight);
        } else if (DisplayUtils.getScreenSize(activity).equalsIgnoreCase("normal") && DisplayUtils.getDensity(activity)
                .equalsIgnoreCase("xxhdpi")) {
            activity.wallpaperHeight = largeHeight;
            activity.wallpaperWidth = largeWidth;
            activity.wallpaperBitmap = WallpaperFullActivity.scaleBitmap(activity
                    .originalBitmap, largeWidth, largeHeight);
        } else if (DisplayUtils.getScreenSize(activity).equalsIgnoreCase("normal") && DisplayUtils.getDensity(activity)
                .equalsIgnoreCase("xxxhdpi")) {
            // At the max size the original bitmap is used as it is, with no scaling step.
            activity.wallpaperHeight = maxHeight;
            activity.wallpaperWidth = maxWidth;
            activity.wallpaperBitmap = activity.originalBitmap;
        } else if (DisplayUtils.getScreenSize(activity).equalsIgnoreCase("large") && DisplayUtils.getDensity(activity)
                .equalsIgnoreCase("hdpi")) {
            activity.wallpaperHeight = mediumHeight;
            activity.wallpaperWidth = mediumWidth;
            activity.wallpaperBitmap = WallpaperFullActivity.scaleBitmap(activity
                    .originalBitmap, mediumWidth, mediumHeight);
        } else if (DisplayUtils.getScreenSize(activity).equalsIgnoreCase("large") && (DisplayUtils.getDensity(activity)
                .equalsIgnoreCase("xxhdpi") || DisplayUtils.getDensity(activity).equalsIgnoreCase("xhdpi"))) {
            activity.wallpaperHeight = largeHeight;
            activity.wallpaperWidth = largeWidth;
            activity.wallpaperBitmap = WallpaperFullActivity.scaleBitmap(activity
                    .originalBitmap, largeWidth, largeHeight);
        } else if (DisplayUtils.getScreenSize(activity).equalsIgnoreCase("large") && (DisplayUtils.getDensity(activity)
                .equalsIgnoreCase("xxxhdpi") || DisplayUtils.getDensity(activity).equalsIgnoreCase("xxhdpi"))) {
            // A large xxhdpi screen never reaches this branch, because the previous branch already
            // matched it, so only large xxxhdpi lands here.
            activity.wallpaperHeight = maxHeight;
            activity.wallpaperWidth = maxWidth;
            activity.wallpaperBitmap = activity.originalBitmap;
        } else if (DisplayUtils.getScreenSize(activity).equalsIgnoreCase("xlarge") && DisplayUtils.getDensity(activity)
                .equalsIgnoreCase("hdpi")) {
            activity.wallpaperHeight = mediumHeight;
            activity.wallpaperWidth = mediumWidth;
            activity.wallpaperBitmap = WallpaperFullActivity.scaleBitmap(activity
                    .originalBitmap, mediumWidth, mediumHeight);
        } else if (DisplayUtils.getScreenSize(activity).equalsIgnoreCase("xlarge") && (DisplayUtils.getDensity(activity)
                .equalsIgnoreCase("xxhdpi") || DisplayUtils.getDensity(activity).equalsIgnoreCase("xhdpi"))) {
            activity.wallpaperHeight = largeHeight;
            activity.wallpaperWidth = largeWidth;
            activity.wallpaperBitmap = WallpaperFullActivity.scaleBitmap(activity
                    .originalBitmap, largeWidth, largeHeight);
        } else if (DisplayUtils.getScreenSize(activity).equalsIgnoreCase("xlarge") && (DisplayUtils.getDensity(activity)
                .equalsIgnoreCase("xxxhdpi") || DisplayUtils.getDensity(activity).equalsIgnoreCase("xxhdpi"))) {
            // Likewise, only xlarge xxxhdpi reaches this branch, since xlarge xxhdpi matched the
            // one before.
            activity.wallpaperHeight = maxHeight;
            activity.wallpaperWidth = maxWidth;
            activity.wallpaperBitmap = activity.originalBitmap;
        } else {
            // Any other combination, such as a small xhdpi screen or an unrecognised size or
            // density string, falls back to the max size and the unscaled bitmap.
            activity.wallpaperHeight = maxHeight;
            activity.wallpaperWidth = maxWidth;
            activity.wallpaperBitmap = activity.originalBitmap;
        }

        // The 500 ms fade-in is played on the shared static photoView after the sizes are set.
        YoYo.with(Techniques.FadeIn).duration(500L).playOn(WallpaperFullActivity.photoView);
    }
}
