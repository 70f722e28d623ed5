/*
 * Copies the full wallpaper image on a background thread into a file named after the wallpaper, in
 * the activity's save directory, then announces the new file to the media system.
 * downloadWallpaper reads the image loader's disk-cached file when there is one, or downloads the
 * URL again. It then copies the data into outputFile and shows a saved message. onPostExecute uses
 * outputFile to broadcast a scan request, or shows an error when the background step returned
 * null.
 */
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

final class SaveWallpaperTask extends AsyncTask<Void, Void, InputStream> {
    /**
     * Set by downloadWallpaper before any copying, and read by onPostExecute only when the result
     * is not null.
     */
    File outputFile;
    final WallpaperFullActivity activity;

    SaveWallpaperTask(WallpaperFullActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final InputStream doInBackground(Void... params) {
        return downloadWallpaper();
    }

    @Override
    protected final void onPostExecute(InputStream result) {
        // downloadWallpaper returns null when nothing was saved.
        if (result == null) {
            Snackbar.make(activity.findViewById(android.R.id.content), activity.getString(R.string.wallpaper_error), Snackbar.LENGTH_LONG).show();
            return;
        }
        // Up to API 18 a media-mounted broadcast is sent for the file. Newer versions send a
        // single-file scan broadcast and also insert a MediaStore row for the file path.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            activity.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.fromFile(outputFile)));
        } else {
            activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(outputFile)));
            ContentValues values = new ContentValues();
            values.put("_data", outputFile.toString());
            values.put("mime_type", "image/jpeg");
            activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    private InputStream downloadWallpaper() {
        InputStream in = null;

        if (!activity.saveDirectory.exists()) {
            activity.saveDirectory.mkdirs();
        }
        outputFile = new File(activity.saveDirectory, activity.wallpaper.name + ".png");
        if (outputFile.exists()) {
            outputFile.delete();
        }

        try {
            // Use the disk-cached copy when there is one, otherwise fetch it again
            File cachedFile = ImageLoader.getInstance().getDiskCache().get(activity.wallpaper.url);
            if (cachedFile != null && cachedFile.exists()) {
                in = new FileInputStream(cachedFile);
            } else {
                in = new BaseImageDownloader(activity).getStream(activity.wallpaper.url, null);
            }
            // A null stream skips writing the file, and onPostExecute reports the error.
            if (in == null) {
                return null;
            }
            try {
                // The nested finally blocks close the output stream and then the input stream,
                // even if the copy throws.
                OutputStream out = new FileOutputStream(outputFile);
                try {
                    IoUtils.copyStream(in, out, null);
                    // The saved message appends the full file path to the string resource.
                    Snackbar.make(activity.getWindow().findViewById(android.R.id.content),
                            activity.getString(R.string.wallpaper_toast_saved) + outputFile, Snackbar.LENGTH_LONG).show();
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            in = null;
        }

        // On success the returned stream is already closed, and onPostExecute only checks that it
        // is there.
        return in;
    }
}
