/*
 * Contact screen with two image buttons that open social pages whose URIs come from string
 * resources. It logs a screen view on each start and an analytics event per tap. The buttons are
 * found through getActivity().findViewById, which searches the whole activity hierarchy, so this
 * fragment's view must already be attached when onActivityCreated runs.
 */
package com.zalnolia.me.murum;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.google.analytics.tracking.android.MapBuilder;

public class ContactFrag extends Fragment {

    public ImageButton button;
	public Button button_email;
	final String TAG = "ContactFrag";

    @Override
    public void onStart() {
        super.onStart();
        ThemeApp.getGaTracker().send(MapBuilder.createAppView().set("&cd", TAG).build());
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_contact, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The single button field is reused. After the second lookup it holds the second button,
		// while each listener stays bound to the view it was set on.
		button = (ImageButton) getActivity().findViewById(R.id.gplus);
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

                ThemeApp.getGaTracker().send(MapBuilder.createEvent("ui_action", "button_press", "visit_gplus",
                        null).build());

				// Catching RuntimeException covers ActivityNotFoundException when no app handles
				// the URI. The failure is only printed to the log, and the user sees no message.
				try {
	            // The URI is read from resources, so the target can change without touching this
	            // code.
	            Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(getString(R.string.app_gplus)));
	            startActivity(intent);
				} catch (RuntimeException gp) {
					gp.printStackTrace();
				}
				
			}
		});
		
		button = (ImageButton) getActivity().findViewById(R.id.twitter);
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

                ThemeApp.getGaTracker().send(MapBuilder.createEvent("ui_action", "button_press", "visit_twitter",
                        null).build());

				try {
	            Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(getString(R.string.app_twitter)));
	            startActivity(intent);
				} catch (RuntimeException gp) {
					gp.printStackTrace();
				}
				
			}
		});

	}


}
