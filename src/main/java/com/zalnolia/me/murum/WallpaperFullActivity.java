/*
 * Shows one wallpaper full screen. It reads the Wallpaper from the intent, checks the network, and
 * loads the full image into the photo view through the shared image loader, whose loading listener
 * gets the activity and the three buttons. Apply starts a SaveAndCropTask and keeps it in
 * downloadTask; Save starts a SaveWallpaperTask; Close finishes the activity. Within this class
 * only wallpaper, saveDirectory, photoView and downloadTask are assigned.
 */
package com.zalnolia.me.murum;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalnolia.me.murum.core.NetworkUtils;
import com.zalnolia.me.murum.core.Wallpaper;
import com.zalnolia.me.murum.util.ApplyTheme;

import java.io.File;

/**
 * One wallpaper full screen, with buttons to crop and apply it, to save it, and to close.
 */
public class WallpaperFullActivity extends AppCompatActivity {
    static ImageView photoView;
    boolean isDownloading;
    MaterialDialog loadingDialog;
    Bitmap originalBitmap;
    Bitmap wallpaperBitmap;
    int wallpaperWidth;
    int wallpaperHeight;
    File saveDirectory;
    Wallpaper wallpaper;
    AsyncTask<Void, ?, ?> downloadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ApplyTheme.applyThemeMain(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_full);
        // The caller has to put the Wallpaper under this key; its url is read below to load the
        // image.
        wallpaper = (Wallpaper) getIntent().getSerializableExtra("wallpaper_activity_data");
        // Builds the path of an app-named subfolder of the shared Pictures folder; nothing is
        // created on disk here.
        saveDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.app_name));
        photoView = (ImageView) findViewById(R.id.photo_view);
        FloatingActionButton applyButton = (FloatingActionButton) findViewById(R.id.fab_apply);
        FloatingActionButton saveButton = (FloatingActionButton) findViewById(R.id.fab_save);
        FloatingActionButton closeButton = (FloatingActionButton) findViewById(R.id.fab_close);

        // With no network the image is never requested: the dialog's callback receives the
        // activity, and the early return leaves all three buttons without click handlers.
        if (!NetworkUtils.isConnected(this)) {
            new MaterialDialog.Builder(this).title("No Connection")
                    .content("Wallpapers are stored on Cloud Server. Please connect to the internet and try again")
                    .positiveText(getString(R.string.okay))
                    .callback(new NoConnectionCallback(this))
                    .theme(getThemeColor())
                    .build().show();
            return;
        }

        ImageLoader imageLoader = ImageLoader.getInstance();
        // The null options make the loader use the defaults from ThemeApp, which cache in memory
        // and on disk. The progress listener receives download progress, and the loading listener
        // receives the start and the outcome of the load.
        imageLoader.displayImage(wallpaper.url, photoView, null,
                new WallpaperLoadingListener(this, imageLoader, applyButton, saveButton, closeButton),
                new DownloadProgressListener(this));

        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap creates a new task and keeps only the latest one in downloadTask.
                downloadTask = new SaveAndCropTask(WallpaperFullActivity.this);
                downloadTask.execute();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SaveWallpaperTask(WallpaperFullActivity.this).execute();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /** The dialogs' theme for the theme setting, as the wallpaper list's dialogs have it. */
    Theme getThemeColor() {
        // Only setting 0 gives light dialogs; every other value gives dark ones.
        return ApplyTheme.getSharedPref(this) == 0 ? Theme.LIGHT : Theme.DARK;
    }

    /** Scales the bitmap, keeping its aspect, so that it just covers width by height. */
    static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // Takes the larger of the two ratios so that the result covers both target sides. Example:
        // a 1000 by 500 bitmap with a 1080 by 1920 target gives ratios 1.08 and 3.84, so the scale
        // is 3.84 and the result is 3840 by 1920.
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // The last argument turns on filtering, which smooths the scaled image.
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }
}
