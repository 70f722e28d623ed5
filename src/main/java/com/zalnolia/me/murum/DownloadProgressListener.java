/*
 * Fills in the activity's loading dialog as the image loader reports bytes received: a percentage
 * bar, the received and total sizes, and the spinner, which it hides once data arrives. It acts
 * only while activity.isDownloading is true. WallpaperLoadingListener sets that flag only when it
 * builds this dialog for an uncached image, so loadingDialog is never touched otherwise.
 */
package com.zalnolia.me.murum;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.zalnolia.me.murum.util.ApplyTheme;

final class DownloadProgressListener implements ImageLoadingProgressListener {
    final WallpaperFullActivity activity;
    DownloadProgressListener(WallpaperFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressUpdate(String imageUri, View view, int current, int total) {
        if (activity.isDownloading) {
            View dialogView = activity.loadingDialog.getCustomView();
            TextView currentText = (TextView) dialogView.findViewById(R.id.current);
            TextView totalText = (TextView) dialogView.findViewById(R.id.total);
            TextView slashText = (TextView) dialogView.findViewById(R.id.slash);
            ProgressBar progressBar = (ProgressBar) dialogView.findViewById(R.id.progressHorizontal);
            currentText.setVisibility(View.VISIBLE);
            totalText.setVisibility(View.VISIBLE);
            slashText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            // The percentage is computed in float before rounding, so 250000 of 1000000 bytes
            // gives 25.
            progressBar.setProgress(Math.round(100.0F * current / total));
            // A theme preference of 0 selects the dark text color, and any other value selects the
            // light one.
            if (ApplyTheme.getSharedPref(activity) == 0) {
                currentText.setTextColor(activity.getResources().getColor(R.color.mat_text_dark));
                totalText.setTextColor(activity.getResources().getColor(R.color.mat_text_dark));
            } else {
                currentText.setTextColor(activity.getResources().getColor(R.color.mat_text_light));
                totalText.setTextColor(activity.getResources().getColor(R.color.mat_text_light));
            }
            // Integer division by 1000, so 1234567 bytes shows as 1234 KB and anything below 1000
            // bytes shows as 0 KB.
            int currentKb = current / 1000;
            int totalKb = total / 1000;
            currentText.setText(currentKb + " KB");
            totalText.setText(totalKb + " KB");
            ProgressBar spinner = (ProgressBar) dialogView.findViewById(R.id.wall_progressSpinner);
            // The spinner is hidden once more than 5 bytes have been reported, which leaves the
            // bar as the only progress indicator.
            if (current > 5) {
                spinner.setVisibility(View.INVISIBLE);
            }
        }
    }
}
