/*
 * Stand-in for Google Analytics v3's Tracker, which no registry serves: it records each hit in
 * `sent` and writes it to the log instead of sending it to an analytics service.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {
    public final List<Map<String, String>> sent = new ArrayList<Map<String, String>>();

    public void send(Map<String, String> params) {
        sent.add(params);
        Log.i("Tracker", "hit " + params);
    }
}
