/*
 * Sets the adapter's downloaded bitmap as the device wallpaper on a background thread while a
 * cancellable progress dialog is shown, then reports the outcome. onPreExecute builds and shows
 * the dialog on the UI thread, doInBackground calls setWallpaper, and onPostExecute dismisses the
 * dialog and shows a Snackbar. The bitmap comes from the adapter's wallpaper field, so that field
 * must be set before execute is called.
 */
package com.zalnolia.me.murum.wall.adapter;

import android.app.Activity;
import android.app.WallpaperManager;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalnolia.me.murum.R;
import com.zalnolia.me.murum.core.Wallpaper;

import java.io.IOException;

final class ApplyWallpaperTask extends AsyncTask<Void, Void, IOException> {
    /**
     * Created in onPreExecute and dismissed in onPostExecute or by the cancel button.
     */
    MaterialDialog dialog;
    final WallListAdapter adapter;
    Wallpaper item;

    public ApplyWallpaperTask(WallListAdapter adapter, Wallpaper item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    protected final void onPreExecute() {
        this.dialog = new MaterialDialog.Builder(this.adapter.context)
                .title(this.adapter.context.getString(R.string.wallpaper_dialog_apply))
                .negativeText(this.adapter.context.getString(R.string.cancel))
                .customView(R.layout.dialog_loading, false)
                .callback(new ApplyCancelListener(this))
                .theme(WallListAdapter.getDialogTheme(this.adapter))
                .build();
        this.dialog.show();
    }

    @Override
    protected final IOException doInBackground(Void... params) {
        // Runs on a background thread. setWallpaper returns null, or the IOException that kept the
        // wallpaper from being set.
        return setWallpaper();
    }

    @Override
    protected final void onPostExecute(IOException exception) {
        this.dialog.dismiss();
        // The cast requires the adapter's context to be an Activity. A null exception means
        // success, so an item named "Dunes" gives "Wallpaper Dunes has been applied".
        Snackbar.make(((Activity) this.adapter.context).findViewById(android.R.id.content), "Wallpaper " + this.item.name + (exception == null ? " has been applied" : " could not be applied"), Snackbar.LENGTH_LONG).show();
    }

    /**
     * Returns null on success or the caught IOException, so the UI thread can pick the message.
     * Only IOException is caught here.
     */
    private IOException setWallpaper() {
        WallpaperManager manager = WallpaperManager.getInstance(this.adapter.context);
        try {
            manager.setBitmap(this.adapter.wallpaper);
        } catch (IOException exception) {
            exception.printStackTrace();
            return exception;
        }
        return null;
    }
}
