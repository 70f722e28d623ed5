/*
 * Inflates the retry layout, shows the message passed in the fragment's arguments, and on Retry
 * asks the host activity, cast to HomeActivity, to load the data again. The factory methods set
 * the message through the arguments bundle, which the system keeps when it recreates the fragment.
 */
package com.zalnolia.me.murum;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Says why the wallpapers could not be loaded, with a Retry button that fetches them again.
 */
public class RetryFrag extends Fragment {
    private static final String KEY_MESSAGE = "message";

    public static RetryFrag getFragmentWithMessage() {
        return new RetryFrag();
    }

    public static RetryFrag getFragmentWithMessage(String message) {
        RetryFrag fragment = new RetryFrag();
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_retry, container, false);
        // The no-argument factory sets no arguments, so the layout's own text stays.
        if (getArguments() != null) {
            ((TextView) view.findViewById(R.id.retry_message)).setText(getArguments().getString(KEY_MESSAGE));
        }
        view.findViewById(R.id.button_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) getActivity()).loadData(null);
            }
        });
        return view;
    }
}
