package com.zalnolia.me.murum;

import android.net.Uri;
import android.support.v4.app.Fragment;

import java.io.File;
import java.util.List;

/**
 * Holds only TaskCallbacks, which HomeActivity implements. Nothing in this version opens it:
 * HomeActivity.onWallpaperSelected has no caller, as the wallpaper list opens
 * WallpaperFullActivity.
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
