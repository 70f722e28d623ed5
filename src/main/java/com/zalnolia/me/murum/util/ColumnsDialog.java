package com.zalnolia.me.murum.util;

import com.zalnolia.me.murum.R;

/** Settings: how many columns the wallpaper list has. */
public class ColumnsDialog extends ChoiceDialog {

    public interface AlertPositiveListener_columns {
        void onPositiveClick_columns(int which);
    }

    int title() {
        return R.string.settings_columns;
    }

    int items() {
        return R.array.column_options;
    }

    int current() {
        // 1 and 2 columns are the first two choices; anything else shows as 3
        int columns = PreferenceUtils.getWallColumns(getActivity());
        return columns == 1 ? 0 : columns == 2 ? 1 : 2;
    }

    void onPositive(int which) {
        ((AlertPositiveListener_columns) getActivity()).onPositiveClick_columns(which);
    }
}
