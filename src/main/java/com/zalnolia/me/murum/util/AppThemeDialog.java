/*
 * Gives ChoiceDialog the theme title, the options array and the stored setting as the checked
 * choice. It passes the picked index to the host activity, which has to implement
 * AlertPositiveListener_app_theme.
 */
package com.zalnolia.me.murum.util;

import com.zalnolia.me.murum.R;

/** Settings: the app theme. */
public class AppThemeDialog extends ChoiceDialog {

    public interface AlertPositiveListener_app_theme {
        void onPositiveClick_app_theme(int position);
    }

    int title() {
        return R.string.settings_theme;
    }

    int items() {
        return R.array.theme_options;
    }

    int current() {
        return ApplyTheme.getSharedPref(getActivity());
    }

    void onPositive(int which) {
        ((AlertPositiveListener_app_theme) getActivity()).onPositiveClick_app_theme(which);
    }
}
