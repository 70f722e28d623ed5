package com.zalnolia.me.murum;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;

import com.crashlytics.android.Crashlytics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the wallpaper image to saveDirectory as name.png on a background thread, then broadcasts
 * so the media scanner picks up the file.
 */
final class SaveWallpaperTask extends AsyncTask {
    File outputFile;
    final WallpaperFullActivity activity;

    SaveWallpaperTask(WallpaperFullActivity wallpaperfullactivity) {
        super();
        activity = wallpaperfullactivity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return downloadWallpaper();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // downloadWallpaper returns null when nothing was saved.
        if (result == null) {
            Snackbar.make(activity.findViewById(android.R.id.content), activity.getString(R.string.wallpaper_error), Snackbar.LENGTH_LONG).show();
            return;
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            activity.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.fromFile(outputFile)));
        } else {
            activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(outputFile)));
            ContentValues contentvalues = new ContentValues();
            contentvalues.put("_data", outputFile.toString());
            contentvalues.put("mime_type", "image/jpeg");
            activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentvalues);
        }
    }

    private InputStream downloadWallpaper() {
        InputStream inputstream = null;

        if (!activity.saveDirectory.exists()) {
            activity.saveDirectory.mkdirs();
        }
        String s = activity.wallpaper.name;
        outputFile = new File(activity.saveDirectory, (new StringBuilder()).append(s).append(".png").toString());
        // Any existing file with the same name is deleted first, so each save replaces the earlier
        // copy.
        if (outputFile.exists()) {
            outputFile.delete();
        }

        try {
            // Use the disk-cached copy when there is one, otherwise fetch it again
            File cachedFile = ImageLoader.getInstance().getDiskCache().get(activity.wallpaper.url);
            if (cachedFile != null && cachedFile.exists()) {
                inputstream = new FileInputStream(cachedFile);
            } else {
                inputstream = (new BaseImageDownloader(activity)).getStream(activity.wallpaper.url, null);
            }
            // A null stream skips writing the file, and onPostExecute reports the error.
            if (inputstream == null) {
                return inputstream;
            }
            try {
                OutputStream fileoutputstream = new FileOutputStream(outputFile);
                try {
                    IoUtils.copyStream(inputstream, fileoutputstream, null);
                    Snackbar.make(activity.getWindow().findViewById(android.R.id.content), (new StringBuilder()).append(activity.getString(R.string
                            .wallpaper_toast_saved)).append(outputFile.toString()).toString(), Snackbar.LENGTH_LONG).show();
                } finally {
                    // The nested finally blocks close the output first and then the input, even
                    // when the copy throws.
                    fileoutputstream.close();
                }
            } finally {
                inputstream.close();
            }
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            inputstream = null;
        }

        // On success the returned stream is already closed, and onPostExecute only checks that it
        // is there.
        return inputstream;
    }
}
