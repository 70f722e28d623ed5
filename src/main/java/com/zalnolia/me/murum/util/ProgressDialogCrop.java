package com.zalnolia.me.murum.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/** The progress dialog shown while a wallpaper is made ready for cropping. */
public class ProgressDialogCrop extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Preparing Wallpaper");
        dialog.setIndeterminate(true);
        return dialog;
    }

    public void dialogDismiss() {
        dismissAllowingStateLoss();
    }
}
