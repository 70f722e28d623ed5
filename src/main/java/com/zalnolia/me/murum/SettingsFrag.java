/*
 * Inflates the settings layout and ties each of its three entries to a dialog that is created once
 * per view and shown on a tap.
 */
package com.zalnolia.me.murum;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnolia.me.murum.util.AppThemeDialog;
import com.zalnolia.me.murum.util.ColumnsDialog;
import com.zalnolia.me.murum.util.RemoveDialog;

/** Settings: the app theme, the wallpaper columns and the app icon, each in its dialog. */
public class SettingsFrag extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        showOnClick(view.findViewById(R.id.settings_theme), new AppThemeDialog());
        showOnClick(view.findViewById(R.id.settings_columns), new ColumnsDialog());
        showOnClick(view.findViewById(R.id.settings_icon), new RemoveDialog());
        return view;
    }

    private void showOnClick(View entry, final DialogFragment dialog) {
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's simple class name is its fragment tag, so each of the three dialogs
                // has its own tag; the same dialog instance is shown again on each tap of its
                // entry.
                dialog.show(getFragmentManager(), dialog.getClass().getSimpleName());
            }
        });
    }
}
