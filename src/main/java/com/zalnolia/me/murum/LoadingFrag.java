/*
 * Uses an indeterminate progress bar, built in code instead of inflated, as the fragment's whole
 * view; it holds no state.
 */
package com.zalnolia.me.murum;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/** A spinner while the manifest loads. */
public class LoadingFrag extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ProgressBar spinner = new ProgressBar(getActivity());
        spinner.setIndeterminate(true);
        return spinner;
    }
}
