/*
 * Base for single-choice settings dialogs. A subclass supplies the title and item-array resources,
 * the row to pre-check and what to do with the pick. onCreateDialog builds an AlertDialog from
 * these with no item listener, so tapping a row only moves the check. OK reads the checked
 * position and hands it to onPositive, and Cancel does nothing.
 */
package com.zalnolia.me.murum.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.zalnolia.me.murum.R;

/**
 * A single-choice settings dialog: the current choice is checked, and OK hands the checked one to
 * the activity.
 */
abstract class ChoiceDialog extends DialogFragment {

    abstract int title();

    abstract int items();

    abstract int current();

    abstract void onPositive(int which);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(title())
                .setSingleChoiceItems(items(), current(), null)
                .setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The position is read when OK is tapped rather than tracked through row
                        // clicks; if no row is checked, ListView reports INVALID_POSITION (-1).
                        onPositive(((AlertDialog) dialog).getListView().getCheckedItemPosition());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
