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

/**
 * Holds the activity, the image loader and the three action buttons, so the load callbacks can
 * drive the download dialog, the wallpaper size and the button colours.
 */
final class WallpaperLoadingListener extends SimpleImageLoadingListener {
    final WallpaperFullActivity activity;
    final ImageLoader imageLoader;
    final FloatingActionButton fabPrimary;
    final FloatingActionButton fabSecondary;
    final FloatingActionButton fabTertiary;

    WallpaperLoadingListener(WallpaperFullActivity wallpaperfullactivity, ImageLoader loader, FloatingActionButton
            primaryButton, FloatingActionButton secondaryButton, FloatingActionButton tertiaryButton) {
        super();
        activity = wallpaperfullactivity;
        imageLoader = loader;
        fabPrimary = primaryButton;
        fabSecondary = secondaryButton;
        fabTertiary = tertiaryButton;
    }

    // Shows the download dialog only when the image is not yet in the disk cache
    @Override
    public final void onLoadingStarted(String s, View view) {
        File file = ImageLoader.getInstance().getDiskCache().get(s);
        File cachedFile;
        // A returned path that no longer exists on disk counts as uncached, so the download dialog
        // still shows.
        if (file != null && file.exists()) {
            cachedFile = file;
        } else {
            cachedFile = null;
        }
        if (cachedFile == null) {
            // isDownloading marks that loadingDialog was built here. The progress listener and the
            // bitmap handler only touch the dialog while this flag is true.
            activity.isDownloading = true;
            activity.loadingDialog = (new MaterialDialog.Builder(activity)).title(R.string.wallpaper_dialog_downloading).negativeText(activity.getString(R.string.cancel)).customView(R.layout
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
    public final void onLoadingFailed(String s, View view, FailReason reason) {
        reason.getType().name();
        if (activity.isDownloading) {
            activity.loadingDialog.dismiss();
        }
        activity.finish();
    }

    @Override
    public final void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // Only a dialog built on the uncached path is dismissed. A cache hit never made one, so
        // there is nothing to close.
        if (activity.isDownloading) {
            activity.loadingDialog.dismiss();
            activity.isDownloading = false;
        }
        // Palette works off the main thread, so the button colours change later in
        // PaletteColorListener, after this method has returned.
        Palette.generateAsync(bitmap, new PaletteColorListener(this));
        WallpaperFullActivity wallpaperfullactivity = activity;
        // The four size tiers come from integer resources, so they can differ per resource
        // qualifier without any code change.
        int maxWidth = wallpaperfullactivity.getResources().getInteger(R.integer.wall_max_width);
        int maxHeight = wallpaperfullactivity.getResources().getInteger(R.integer.wall_max_height);
        int largeWidth = wallpaperfullactivity.getResources().getInteger(R.integer.wall_large_width);
        int largeHeight = wallpaperfullactivity.getResources().getInteger(R.integer.wall_large_height);
        int mediumWidth = wallpaperfullactivity.getResources().getInteger(R.integer.wall_medium_width);
        int mediumHeight = wallpaperfullactivity.getResources().getInteger(R.integer.wall_medium_height);
        int smallWidth = wallpaperfullactivity.getResources().getInteger(R.integer.wall_small_width);
        int smallHeight = wallpaperfullactivity.getResources().getInteger(R.integer.wall_small_height);
        // originalBitmap stays unscaled. The max tiers reuse it directly as wallpaperBitmap
        // instead of scaling it.
        wallpaperfullactivity.originalBitmap = bitmap;
        // Pick the wallpaper size from the screen size and density
        if (DisplayUtils.getScreenSize(wallpaperfullactivity).equalsIgnoreCase("small") && (DisplayUtils.getDensity(wallpaperfullactivity)
                .equalsIgnoreCase("hdpi") || DisplayUtils.getDensity(wallpaperfullactivity).equalsIgnoreCase("mdpi"))) {
            // Branches are tested in order and the first match wins, so reordering them can change
            // which tier a screen gets.
            wallpaperfullactivity.wallpaperHeight = smallHeight;
            wallpaperfullactivity.wallpaperWidth = smallWidth;
            wallpaperfullactivity.wallpaperBitmap = WallpaperFullActivity.scaleBitmap(wallpaperfullactivity
                    .originalBitmap, smallWidth, smallHeight);
        } else if (DisplayUtils.getScreenSize(wallpaperfullactivity).equalsIgnoreCase("normal") && (DisplayUtils.getDensity(wallpaperfullactivity)
                .equalsIgnoreCase("hdpi") || DisplayUtils.getDensity(wallpaperfullactivity).equalsIgnoreCase("mdpi"))) {
            // Normal screens at hdpi or mdpi get the same small tier as small screens.
            wallpaperfullactivity.wallpaperHeight = smallHeight;
            wallpaperfullactivity.wallpaperWidth = smallWidth;
            wallpaperfullactivity.wallpaperBitmap = WallpaperFullActivity.scaleBitmap(wallpaperfullactivity
                    .originalBitmap, smallWidth, smallHeight);
        } else if (DisplayUtils.getScreenSize(wallpaperfullactivity).equalsIgnoreCase("normal") && DisplayUtils.getDensity(wallpaperfullactivity)
                .equalsIgnoreCase("xhdpi")) {
            wallpaperfullactivity.wallpaperHeight = mediumHeight;
            wallpaperfullactivity.wallpaperWidth = mediumWidth;
            wallpaperfullactivity.wallpaperBitmap = WallpaperFullActivity.scaleBitmap(wallpaperfullactivity
                    .originalBitmap, mediumWidth, mediumHeight);
        } else if (DisplayUtils.getScreenSize(wallpaperfullactivity).equalsIgnoreCase("normal") && DisplayUtils.getDensity(wallpaperfullactivity)
                .equalsIgnoreCase("xxhdpi")) {
            wallpaperfullactivity.wallpaperHeight = largeHeight;
            wallpaperfullactivity.wallpaperWidth = largeWidth;
            wallpaperfullactivity.wallpaperBitmap = WallpaperFullActivity.scaleBitmap(wallpaperfullactivity
                    .originalBitmap, largeWidth, largeHeight);
        } else if (DisplayUtils.getScreenSize(wallpaperfullactivity).equalsIgnoreCase("normal") && DisplayUtils.getDensity(wallpaperfullactivity)
                .equalsIgnoreCase("xxxhdpi")) {
            // At the max tier the bitmap is not scaled. wallpaperWidth and wallpaperHeight still
            // take the max resource values, and SaveAndCropTask later copies them into CropSize.
            wallpaperfullactivity.wallpaperHeight = maxHeight;
            wallpaperfullactivity.wallpaperWidth = maxWidth;
            wallpaperfullactivity.wallpaperBitmap = wallpaperfullactivity.originalBitmap;
        } else if (DisplayUtils.getScreenSize(wallpaperfullactivity).equalsIgnoreCase("large") && DisplayUtils.getDensity(wallpaperfullactivity)
                .equalsIgnoreCase("hdpi")) {
            wallpaperfullactivity.wallpaperHeight = mediumHeight;
            wallpaperfullactivity.wallpaperWidth = mediumWidth;
            wallpaperfullactivity.wallpaperBitmap = WallpaperFullActivity.scaleBitmap(wallpaperfullactivity
                    .originalBitmap, mediumWidth, mediumHeight);
        } else if (DisplayUtils.getScreenSize(wallpaperfullactivity).equalsIgnoreCase("large") && (DisplayUtils.getDensity(wallpaperfullactivity)
                .equalsIgnoreCase("xxhdpi") || DisplayUtils.getDensity(wallpaperfullactivity).equalsIgnoreCase("xhdpi"))) {
            wallpaperfullactivity.wallpaperHeight = largeHeight;
            wallpaperfullactivity.wallpaperWidth = largeWidth;
            wallpaperfullactivity.wallpaperBitmap = WallpaperFullActivity.scaleBitmap(wallpaperfullactivity
                    .originalBitmap, largeWidth, largeHeight);
        } else if (DisplayUtils.getScreenSize(wallpaperfullactivity).equalsIgnoreCase("large") && (DisplayUtils.getDensity(wallpaperfullactivity)
                .equalsIgnoreCase("xxxhdpi") || DisplayUtils.getDensity(wallpaperfullactivity).equalsIgnoreCase("xxhdpi"))) {
            wallpaperfullactivity.wallpaperHeight = maxHeight;
            wallpaperfullactivity.wallpaperWidth = maxWidth;
            wallpaperfullactivity.wallpaperBitmap = wallpaperfullactivity.originalBitmap;
        } else if (DisplayUtils.getScreenSize(wallpaperfullactivity).equalsIgnoreCase("xlarge") && DisplayUtils.getDensity(wallpaperfullactivity)
                .equalsIgnoreCase("hdpi")) {
            wallpaperfullactivity.wallpaperHeight = mediumHeight;
            wallpaperfullactivity.wallpaperWidth = mediumWidth;
            wallpaperfullactivity.wallpaperBitmap = WallpaperFullActivity.scaleBitmap(wallpaperfullactivity
                    .originalBitmap, mediumWidth, mediumHeight);
        } else if (DisplayUtils.getScreenSize(wallpaperfullactivity).equalsIgnoreCase("xlarge") && (DisplayUtils.getDensity(wallpaperfullactivity)
                .equalsIgnoreCase("xxhdpi") || DisplayUtils.getDensity(wallpaperfullactivity).equalsIgnoreCase("xhdpi"))) {
            wallpaperfullactivity.wallpaperHeight = largeHeight;
            wallpaperfullactivity.wallpaperWidth = largeWidth;
            wallpaperfullactivity.wallpaperBitmap = WallpaperFullActivity.scaleBitmap(wallpaperfullactivity
                    .originalBitmap, largeWidth, largeHeight);
        } else if (DisplayUtils.getScreenSize(wallpaperfullactivity).equalsIgnoreCase("xlarge") && (DisplayUtils.getDensity(wallpaperfullactivity)
                .equalsIgnoreCase("xxxhdpi") || DisplayUtils.getDensity(wallpaperfullactivity).equalsIgnoreCase("xxhdpi"))) {
            wallpaperfullactivity.wallpaperHeight = maxHeight;
            wallpaperfullactivity.wallpaperWidth = maxWidth;
            wallpaperfullactivity.wallpaperBitmap = wallpaperfullactivity.originalBitmap;
        } else {
            // Any size and density pair not listed above falls to the max tier with the unscaled
            // bitmap.
            wallpaperfullactivity.wallpaperHeight = maxHeight;
            wallpaperfullactivity.wallpaperWidth = maxWidth;
            wallpaperfullactivity.wallpaperBitmap = wallpaperfullactivity.originalBitmap;
        }

        // The fade on the static photoView starts only after the wallpaper fields above are set.
        YoYo.AnimationComposer animationset = YoYo.with(Techniques.FadeIn);
        animationset.duration(500L);
        animationset.playOn(WallpaperFullActivity.photoView);
    }
}
