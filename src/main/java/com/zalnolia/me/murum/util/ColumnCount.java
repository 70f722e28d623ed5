package com.zalnolia.me.murum.util;

import android.content.Context;

public class ColumnCount {

    /** Stores the columns dialog's choice: 0, 1 and 2 are 1, 2 and 3 columns. */
    public static void setSharedPref(Context context, int which) {
        PreferenceUtils.setWallColumns(context, which + 1);
    }
}
