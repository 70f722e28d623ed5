package com.zalnolia.me.murum.core.crop;

import android.app.WallpaperManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.io.InputStream;

/**
 * android-crop's crop screen. The screen that opens it has already finished, so once the crop is
 * saved this screen sets the cropped output as the system wallpaper itself.
 */
public class CropImageActivity extends com.soundcloud.android.crop.CropImageActivity {

    @Override
    public void finish() {
        // The crop screen finishes from its save job once the output is written; isSaving() is
        // only true after Done was pressed, so Cancel and Back leave the wallpaper alone.
        Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (isSaving() && output != null) {
            try {
                InputStream in = getContentResolver().openInputStream(output);
                try {
                    WallpaperManager.getInstance(this).setStream(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                Crashlytics.logException(e);
            }
        }
        super.finish();
    }
}
