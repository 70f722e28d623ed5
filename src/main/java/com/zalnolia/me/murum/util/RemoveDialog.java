/*
 * Icon setting dialog: it pre-checks the stored RemoveApp value and sends the checked row to the
 * host activity, which must implement AlertPositiveListener_remove or the cast fails.
 */
package com.zalnolia.me.murum.util;

import com.zalnolia.me.murum.R;

/** Settings: whether the launcher shows the app icon (0 hide, 1 show). */
public class RemoveDialog extends ChoiceDialog {

    public interface AlertPositiveListener_remove {
        void onPositiveClick_remove(int position);
    }

    int title() {
        return R.string.settings_icon;
    }

    int items() {
        return R.array.icon_options;
    }

    int current() {
        return RemoveApp.getSharedPref(getActivity());
    }

    void onPositive(int which) {
        ((AlertPositiveListener_remove) getActivity()).onPositiveClick_remove(which);
    }
}
