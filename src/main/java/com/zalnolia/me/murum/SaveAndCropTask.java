package com.zalnolia.me.murum;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;

import com.zalnolia.me.murum.core.CropSize;
import com.zalnolia.me.murum.core.crop.CropImageActivity;
import com.zalnolia.me.murum.core.crop.CropIntentBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes wallpaperBitmap to a PNG in saveDirectory on a background thread, then opens
 * CropImageActivity with that file and a crop output path.
 */
final class SaveAndCropTask extends AsyncTask {
    MaterialDialog progressDialog;
    final WallpaperFullActivity activity;

    SaveAndCropTask(WallpaperFullActivity wallpaperfullactivity) {
        super();
        activity = wallpaperfullactivity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return saveImages();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The list comes from saveImages. Index 0 is the source URI and index 1 is the crop output
        // URI. An empty list means saving failed, and saveImages has shown the error.
        List list = (List) result;
        try {
            // An IllegalArgumentException from dismiss is reported and does not stop the crop
            // launch.
            progressDialog.dismiss();
        } catch (IllegalArgumentException illegalargumentexception) {
            Crashlytics.logException(illegalargumentexception);
        }
        if (list.isEmpty()) {
            return;
        }
        Uri sourceUri = (Uri) list.get(0);
        Uri outputUri = (Uri) list.get(1);
        CropIntentBuilder cropBuilder = new CropIntentBuilder(sourceUri);
        cropBuilder.intent.putExtra("output", outputUri);
        // The aspect ratio and the maximum output both equal the wallpaper tier size. For example,
        // a 1440 by 2560 tier crops at that ratio and caps at that size.
        int aspectX = CropSize.width;
        int aspectY = CropSize.height;
        cropBuilder.intent.putExtra("aspect_x", aspectX);
        cropBuilder.intent.putExtra("aspect_y", aspectY);
        int maxX = CropSize.width;
        int maxY = CropSize.height;
        cropBuilder.intent.putExtra("max_x", maxX);
        cropBuilder.intent.putExtra("max_y", maxY);
        Activity activity1 = activity;
        cropBuilder.intent.setClass(activity1, CropImageActivity.class);
        activity1.startActivityForResult(cropBuilder.intent, 6709);
        // The activity finishes right after launching the crop screen.
        activity.finish();
    }

    @Override
    protected final void onPreExecute() {
        progressDialog = (new MaterialDialog.Builder(activity)).title(R.string.wallpaper_dialog_apply).negativeText(activity.getString(R.string.cancel))
                .customView(R.layout.dialog_loading, false).callback(new CancelDownloadCallback(this)).theme(activity.getThemeColor())
                .build();
        progressDialog.show();
    }

    private List saveImages() {
        ArrayList arraylist = new ArrayList();

        try {
            if (!activity.saveDirectory.exists()) {
                activity.saveDirectory.mkdirs();
            }
            File file = new File(activity.saveDirectory, (new StringBuilder()).append(activity.wallpaper.name).append(".png").toString());
            File cropFile = new File(activity.saveDirectory, (new StringBuilder())
                    .append(activity.wallpaper.name).append("_crop.png").toString());
            // The PNG and its crop are removed together only when the PNG exists. A leftover crop
            // file on its own stays in place.
            if (file.exists()) {
                file.delete();
                cropFile.delete();
            }
            FileOutputStream fileoutputstream = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value of 100 is ignored.
                activity.wallpaperBitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, fileoutputstream);
                fileoutputstream.flush();
            } finally {
                fileoutputstream.close();
            }
            Uri sourceUri = Uri.parse((new StringBuilder()).append("file://").append(file.toString()).toString());
            Uri outputUri = Uri.parse((new StringBuilder()).append("file://").append(cropFile.toString()).toString());
            (new StringBuilder()).append(activity.wallpaperWidth).toString();
            (new StringBuilder()).append(activity.wallpaperHeight).toString();
            arraylist.add(0, sourceUri);
            arraylist.add(1, outputUri);
            // CropSize is static, so the size that onPostExecute reads is whatever the last
            // saveImages call set.
            CropSize.height = activity.wallpaperHeight;
            CropSize.width = activity.wallpaperWidth;
        } catch (IOException ioexception) {
            Snackbar.make(activity.findViewById(android.R.id.content), activity.getString(R.string.wallpaper_error), -1).show();
            ioexception.printStackTrace();
            Crashlytics.logException(ioexception);
        }
        // After an IOException the list is returned empty.
        return arraylist;
    }
}
