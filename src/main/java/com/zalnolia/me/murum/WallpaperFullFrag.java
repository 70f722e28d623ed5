package com.zalnolia.me.murum;

import android.net.Uri;
import android.support.v4.app.Fragment;

import java.io.File;
import java.util.List;

/**
 * The older version's full-wallpaper screen, opened with "wallpaper_fragment_data". Its activity
 * follows its load, export and apply work through TaskCallbacks.
 */
public class WallpaperFullFrag extends Fragment {

    public interface TaskCallbacks {
        void onPreExecuteApplyWall();

        void onPostExecuteApplyWall(List<Uri> picUri);

        void onPreExecuteExportWall();

        void onPostExecuteExportWall(File picUri);

        void onPreExecuteLoadWall();

        void onProgressUpdateLoadWall(int done, int total);

        void onPostExecuteLoadWall();
    }
}
