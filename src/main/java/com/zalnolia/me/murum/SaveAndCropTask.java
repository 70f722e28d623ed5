/*
 * Saves the scaled wallpaper bitmap as a PNG in the activity's save directory on a background
 * thread, then opens the crop screen on it. onPreExecute shows a cancelable progress dialog, and
 * saveImages writes the file and records the target size in CropSize. onPostExecute closes the
 * dialog, launches CropImageActivity with the source and output URIs, and finishes the activity.
 * The activity must already hold wallpaperBitmap, wallpaperWidth and wallpaperHeight, which
 * WallpaperLoadingListener sets when loading completes.
 */
package com.zalnolia.me.murum;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.soundcloud.android.crop.Crop;
import com.zalnolia.me.murum.core.CropSize;
import com.zalnolia.me.murum.core.crop.CropImageActivity;
import com.zalnolia.me.murum.core.crop.CropIntentBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class SaveAndCropTask extends AsyncTask<Void, Void, List<Uri>> {
    /**
     * Built in onPreExecute, and dismissed in onPostExecute or by CancelDownloadCallback.
     */
    MaterialDialog progressDialog;
    final WallpaperFullActivity activity;

    SaveAndCropTask(WallpaperFullActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final List<Uri> doInBackground(Void... params) {
        return saveImages();
    }

    @Override
    protected final void onPostExecute(List<Uri> uris) {
        // The list comes from saveImages. Index 0 is the source URI and index 1 is the crop output
        // URI. An empty list means saving failed, and saveImages has shown the error.
        try {
            // Dismiss can throw IllegalArgumentException when the dialog's window is no longer
            // attached. The exception is logged instead, so the crop step still runs.
            progressDialog.dismiss();
        } catch (IllegalArgumentException e) {
            Crashlytics.logException(e);
        }
        if (uris.isEmpty()) {
            return;
        }
        CropIntentBuilder cropBuilder = new CropIntentBuilder(uris.get(0));
        cropBuilder.intent.putExtra("output", uris.get(1));
        cropBuilder.intent.putExtra("aspect_x", CropSize.width);
        cropBuilder.intent.putExtra("aspect_y", CropSize.height);
        cropBuilder.intent.putExtra("max_x", CropSize.width);
        cropBuilder.intent.putExtra("max_y", CropSize.height);
        cropBuilder.intent.setClass(activity, CropImageActivity.class);
        activity.startActivityForResult(cropBuilder.intent, Crop.REQUEST_CROP);
        activity.finish();
    }

    @Override
    protected final void onPreExecute() {
        progressDialog = new MaterialDialog.Builder(activity).title(R.string.wallpaper_dialog_apply).negativeText(activity.getString(R.string.cancel))
                .customView(R.layout.dialog_loading, false).callback(new CancelDownloadCallback(this)).theme(activity.getThemeColor())
                .build();
        progressDialog.show();
    }

    private List<Uri> saveImages() {
        List<Uri> uris = new ArrayList<Uri>();

        try {
            if (!activity.saveDirectory.exists()) {
                activity.saveDirectory.mkdirs();
            }
            File file = new File(activity.saveDirectory, activity.wallpaper.name + ".png");
            File cropFile = new File(activity.saveDirectory, activity.wallpaper.name + "_crop.png");
            // An earlier save under the same wallpaper name is deleted together with its crop
            // output, so both files start fresh.
            if (file.exists()) {
                file.delete();
                cropFile.delete();
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                activity.wallpaperBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            // The URIs are added only after the PNG has been written and closed, so any
            // IOException before this point leaves the list empty.
            uris.add(0, Uri.parse("file://" + file));
            uris.add(1, Uri.parse("file://" + cropFile));
            // CropSize is static, so the size stored here is what onPostExecute reads when it
            // builds the crop intent.
            CropSize.height = activity.wallpaperHeight;
            CropSize.width = activity.wallpaperWidth;
        } catch (IOException e) {
            Snackbar.make(activity.findViewById(android.R.id.content), activity.getString(R.string.wallpaper_error), Snackbar.LENGTH_SHORT).show();
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return uris;
    }
}
