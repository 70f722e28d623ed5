package com.zalnolia.me.murum.wallpaper;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.volley.Cache;
import com.google.analytics.tracking.android.MapBuilder;
import com.zalnolia.me.murum.R;
import com.zalnolia.me.murum.ThemeApp;
import com.zalnolia.me.murum.core.Category;
import com.zalnolia.me.murum.core.JsonParser;
import com.zalnolia.me.murum.core.NetworkUtils;
import com.zalnolia.me.murum.util.JsonFetchRequest;
import com.zalnolia.me.murum.util.PreferenceUtils;
import com.zalnolia.me.murum.util.DisplayUtils;
import com.zalnolia.me.murum.wall.adapter.CategoryAdapter;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the wallpaper categories. It uses the cached JSON for ThemeApp.jsonUrl while that is
 * fresh, otherwise it requests the JSON again.
 */
public final class WallCategoryListFragment extends Fragment {

    /* Layout Views */
    RecyclerView recyclerView;
    CircularProgressBar spinner;
    LinearLayout retryLayout;
    Button retryButton;

    /** Data for the Wallpaper */
    public ArrayList<Category> items;
    /**
     * Both lists come from the same response, so a list position indexes items and categories
     * alike.
     */
    public List<String> categories;

    /** OnClick Listeners */
    View.OnClickListener retryListener = new RetryClickListener(this);

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_wall_cat_list, container, false);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        this.spinner = (CircularProgressBar) view.findViewById(R.id.spinner_explore);
        this.retryLayout = (LinearLayout) view.findViewById(R.id.retry_explore);
        this.retryButton = (Button) view.findViewById(R.id.button_retry);

        this.retryButton.setOnClickListener(this.retryListener);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // We need to check whether the JSON has been reloaded recently.
        Cache.Entry entry = ThemeApp.getInstance().requestQueue.getCache().get(ThemeApp.jsonUrl);

        // If there is no cached data, or we have expired it, try to fetch new data.
        boolean expired = (System.currentTimeMillis() - PreferenceUtils.getLastJsonReload(getActivity())) > getResources().getInteger(R.integer.js_reload);
        // The difference is in milliseconds, so with js_reload at 3600000 a last reload more than
        // an hour ago triggers a fetch even when a cache entry exists.
        boolean noEntries = (entry == null);

        // If there are no Index in the Cache, or we need to re-sync our JSON we very much
        // need the internet.
        if (noEntries | expired) {

            // Show our loading spinner
            this.spinner.setVisibility(View.VISIBLE);

            // Check network connection. If there is no connection
            // we will need to show the re-try layout until connection
            // is internet connect is detected
            if (!NetworkUtils.isConnected(getActivity())) {
                // The request below is still queued. A failure reaches CategoriesErrorListener,
                // which shows this same retry layout.
                this.spinner.setVisibility(View.INVISIBLE);
                this.retryLayout.setVisibility(View.VISIBLE);
            }

            // Create a JSON Request as we are currently refreshing the local data
            JsonFetchRequest jsonRequest = this.createRequest();
            // The result arrives in CategoriesLoadListener or CategoriesErrorListener.
            ThemeApp.getInstance().requestQueue.add(jsonRequest);
        }
        // We have data in the local DiskCache, fetch that first.
        else {
            try {
                // The cached body bytes are decoded as UTF-8 before parsing. Java requires every
                // platform to support UTF-8, so the first catch is not expected to run.
                JSONObject response = new JSONObject(new String(entry.data, "UTF-8"));
                this.items = new JsonParser().parseCategories(response);
                this.categories = new JsonParser().parseCategoryNames(response);
                this.populateList();
            } catch (UnsupportedEncodingException e) {
                // On either failure the error is only printed, and the spinner and retry layout
                // stay hidden.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Populate the RecyclerView that shows the categories according to the
     * device size and orientation.
     */
    void populateList() {

        // If the phone is in landscape mode or it's a tablet give a category grid,
        // otherwise a plain list
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ||
                DisplayUtils.getScreenSize(getActivity()).equalsIgnoreCase("xlarge") ||
                DisplayUtils.getScreenSize(getActivity()).equalsIgnoreCase("large")) {
            // Two columns are used in landscape, or when the reported screen size is "large" or
            // "xlarge", compared ignoring case.
            this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        }
        else {
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

        // The adapter gets the categories themselves, and CategoryItemClickListener maps a
        // position back into the same items.
        CategoryAdapter adapter = new CategoryAdapter(getActivity(), this.items);
        adapter.listener = new CategoryItemClickListener(this);
        this.recyclerView.setAdapter(adapter);
    }


    /**
     * Create a JSON Request with the load and error listeners.
     *
     * @return The JSON Request
     */
    JsonFetchRequest createRequest() {
        // A new request is built on every call, because both the first load and the retry button
        // queue one.
        return new JsonFetchRequest(ThemeApp.jsonUrl, new CategoriesLoadListener(this), new CategoriesErrorListener(this));
    }


    @Override
    public void onStart() {
        super.onStart();
        // An open event is sent each time the fragment starts, not only on first creation.
        ThemeApp.getGaTracker().send(MapBuilder.createEvent("UI", "Open", "wallpaper_cat", null).build());
    }
}
