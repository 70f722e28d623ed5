package com.zalnolia.me.murum;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.zalnolia.me.murum.util.ApplyTheme;

final class DownloadProgressListener implements ImageLoadingProgressListener {
    final WallpaperFullActivity activity;
    DownloadProgressListener(WallpaperFullActivity wallpaperfullactivity) {
        activity = wallpaperfullactivity;
    }

    @Override
    public final void onProgressUpdate(String imageUri, View view1, int current, int total) {
        // A cached load never sets isDownloading, so its progress calls change nothing.
        if (activity.isDownloading) {
            View view = activity.loadingDialog.getCustomView();
            TextView currentText = (TextView) view.findViewById(R.id.current);
            TextView totalText = (TextView) view.findViewById(R.id.total);
            TextView slashText = (TextView) view.findViewById(R.id.slash);
            ProgressBar progressbar = (ProgressBar) view.findViewById(R.id.progressHorizontal);
            currentText.setVisibility(View.VISIBLE);
            totalText.setVisibility(View.VISIBLE);
            slashText.setVisibility(View.VISIBLE);
            progressbar.setVisibility(View.VISIBLE);
            // Percentage of bytes received, e.g. 250000 of 1000000 gives 25.
            progressbar.setProgress(Math.round(100.0F * current / total));
            if (ApplyTheme.getSharedPref(activity) == 0) {
                currentText.setTextColor(activity.getResources().getColor(R.color.mat_text_dark));
                totalText.setTextColor(activity.getResources().getColor(R.color.mat_text_dark));
            } else {
                currentText.setTextColor(activity.getResources().getColor(R.color.mat_text_light));
                totalText.setTextColor(activity.getResources().getColor(R.color.mat_text_light));
            }
            // Sizes use 1000 bytes per KB and truncate, e.g. 1999 bytes shows as 1 KB.
            int currentKb = current / 1000;
            int totalKb = total / 1000;
            currentText.setText((new StringBuilder()).append(Integer.toString(currentKb)).append(" KB").toString());
            totalText.setText((new
                    StringBuilder()).append(Integer.toString(totalKb)).append(" KB").toString());
            ProgressBar progressspinner = (ProgressBar) view.findViewById(R.id.wall_progressSpinner);
            // Hides the spinner once more than 5 bytes have arrived, leaving the bar as the only
            // indicator.
            if (current > 5) {
                progressspinner.setVisibility(View.INVISIBLE);
            }
        }
    }
}
