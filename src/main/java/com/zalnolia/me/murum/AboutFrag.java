/*
 * Shows a static about screen and wires four text links in it to outside pages, each reported to
 * analytics before it opens. onCreateView only inflates the layout. The links are looked up later
 * in onActivityCreated through getView(), once the view exists. Every tap sends a
 * ui_action/button_press event with its own label, then fires an ACTION_VIEW intent so whichever
 * installed app handles the URI opens it. onStart records a screen view under TAG.
 */
package com.zalnolia.me.murum;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.MapBuilder;

public class AboutFrag extends Fragment {

    public ImageButton button;
    public Button button_email;
    /**
     * Used as the screen name in the screen-view hit sent from onStart.
     */
    final String TAG = "AboutFrag";

    @Override
    public void onStart() {
        super.onStart();
        // "&cd" is the screen name field of the hit. It is sent on every start, so coming back to
        // this fragment counts as another view.
        ThemeApp.getGaTracker().send(MapBuilder.createAppView().set("&cd", TAG).build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getView() is non-null here because onCreateView has already returned the inflated
        // layout. Each id must exist in fragment_about, or the listener call on the null lookup
        // throws.
        TextView blogLink = (TextView) getView().findViewById(R.id.visitbigdxblog);
        blogLink.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The event is sent before startActivity, so the tap is counted even if opening
                // the page then fails.
                ThemeApp.getGaTracker().send(MapBuilder.createEvent("ui_action", "button_press", "visit_sampledev_blog",
                        null).build());

                Intent intent = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("http://sampledev.example/"));
                startActivity(intent);

            }
        });

        TextView storeLink = (TextView) getView().findViewById(R.id.visitbigdxthemes);
        storeLink.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                ThemeApp.getGaTracker().send(MapBuilder.createEvent("ui_action", "button_press", "visit_sampledev_playstore",
                        null).build());

                Intent intent = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("market://search?q=pub:SampleDev"));
                // The market: scheme resolves only when a store app is installed. Without one,
                // startActivity throws ActivityNotFoundException, which is turned into a short
                // toast here.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();
                }

            }
        });

        TextView twitterLink = (TextView) getView().findViewById(R.id.followbigdx);
        twitterLink.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                ThemeApp.getGaTracker().send(MapBuilder.createEvent("ui_action", "button_press", "follow_sampledev",
                        null).build());

                Intent intent = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("http://www.twitter.com/sampledev"));
                startActivity(intent);

            }
        });

        TextView gplusLink = (TextView) getView().findViewById(R.id.gplusbigdx);
        gplusLink.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                ThemeApp.getGaTracker().send(MapBuilder.createEvent("ui_action", "button_press", "gplus_sampledev",
                        null).build());

                Intent intent = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("https://plus.google.com/+SampleDev/posts"));
                startActivity(intent);

            }
        });

    }
}
