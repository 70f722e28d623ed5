/*
 * Shows one category's wallpapers in a RecyclerView, using the list that CategoryItemClickListener
 * passes as the "WallpaperFrag_data" argument. onCreate reads that list and retains the instance.
 * onViewCreated picks a linear or grid layout from the stored column preference, wires
 * WallListAdapter to WallpaperItemClickListener and may show a long-press hint. The Columns menu
 * item opens a single-choice dialog whose ColumnChangeListener saves the new count and reattaches
 * this fragment, so onViewCreated runs again with that count.
 */
package com.zalnolia.me.murum.wallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.analytics.tracking.android.MapBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalnolia.me.murum.R;
import com.zalnolia.me.murum.ThemeApp;
import com.zalnolia.me.murum.WallpaperFullActivity;
import com.zalnolia.me.murum.core.Wallpaper;
import com.zalnolia.me.murum.util.PreferenceUtils;
import com.zalnolia.me.murum.util.ApplyTheme;
import com.zalnolia.me.murum.wall.adapter.WallListAdapter;

import java.util.ArrayList;

public final class WallpaperListFragment extends Fragment implements AdapterView.OnItemClickListener {


    RecyclerView recyclerView;

    /**
     * This list is filled once in onCreate. Because the instance is retained, the same list
     * survives orientation changes. WallpaperItemClickListener and onItemClick index into it by
     * adapter position.
     */
    ArrayList<Wallpaper> wallpapers;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_wall_list, container, false);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keep this fragment instance across orientation changes.
        this.setRetainInstance(true);
        setHasOptionsMenu(true);

        // The cast is unchecked. Arguments holding this key are required, and
        // CategoryItemClickListener sets them. If the fragment has no arguments, getArguments
        // returns null and this line throws.
        this.wallpapers = (ArrayList<Wallpaper>) getArguments().getSerializable("WallpaperFrag_data");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set up our completed RecyclerView
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        this.recyclerView.setHasFixedSize(true);

        // Use the column count chosen by the user
        if (PreferenceUtils.getWallColumns(getActivity()) == 1) {
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        else if (PreferenceUtils.getWallColumns(getActivity()) == 2) {
            this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        }
        else {
            // A stored value other than 1 or 2 gives three columns, which matches
            // ColumnChangeListener, because it stores only 1, 2 or 3.
            this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        }

        WallListAdapter adapter = new WallListAdapter(getActivity(), wallpapers);
        adapter.listener = new WallpaperItemClickListener(this);
        this.recyclerView.setAdapter(adapter);

        // Until the user dismisses it, show the hint to long press
        // the wallpaper
        boolean hideSnack = PreferenceUtils.isSnackHidden(getActivity());
        // A LENGTH_LONG snackbar also disappears on its own. The preference is stored only when
        // Dismiss is pressed, so a hint the user ignores appears again the next time the view is
        // created.
        if (!hideSnack) {
            Snackbar.make(this.recyclerView, "Long press thumb to quick apply", Snackbar.LENGTH_LONG)
                    .setAction("Dismiss", new SnackbarDismissListener(this)).show();
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }


    @Override
    public void onStart() {
        super.onStart();
        ThemeApp.getGaTracker().send(MapBuilder.createEvent("UI", "Open", "wallpaper", null).build());
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Inflate the menu once, as it is prepared again each time it shows; this adds items to the
        // action bar if it is present.
        if (menu.findItem(R.id.menu_item_columns) == null) {
            getActivity().getMenuInflater().inflate(R.menu.wall_menu, menu);
        }
        // This runs on every preparation and keeps the Columns item in the action bar rather than
        // the overflow menu.
        menu.findItem(R.id.menu_item_columns).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }


    @Override
    public boolean onOptionsItemSelected (MenuItem item) {

        // Handle item selection
        if (item.getTitle().equals("Columns")) {

            // The dialog theme follows the app theme preference: 0 gives light, and any other
            // value gives dark. The menu item itself is matched by its title text "Columns".
            Theme theme;
            if (ApplyTheme.getSharedPref(getActivity()) == 0) {
                theme = Theme.LIGHT;
            }
            else {
                theme = Theme.DARK;
            }

            // Turns the stored count back into a dialog index (1 to 0, 2 to 1, anything else to
            // 2), so the current choice is preselected.
            int currentColumnCount;
            if (PreferenceUtils.getWallColumns(getActivity()) == 1) {
                currentColumnCount = 0;
            }
            else if (PreferenceUtils.getWallColumns(getActivity()) == 2) {
                currentColumnCount = 1;
            }
            else {
                currentColumnCount = 2;
            }

            new MaterialDialog.Builder(getActivity()).title("Columns")
                    .items(getResources().getStringArray(R.array.column_options))
                    .content("How many Columns would you like to view wallpapers")
                    .itemsCallbackSingleChoice(currentColumnCount, new ColumnChangeListener(this))
                    .positiveText(this.getString(R.string.okay))
                    .theme(theme)
                    .build().show();

            return true;
        }
        else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Does the same as WallpaperItemClickListener without the Analytics event: it stops image
     * loading and opens WallpaperFullActivity with the wallpaper at this position.
     */
    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {

        ImageLoader.getInstance().stop();

        Intent wallFullIntent = new Intent(getActivity(), WallpaperFullActivity.class);
        wallFullIntent.putExtra("wallpaper_activity_data", wallpapers.get(position));
        startActivity(wallFullIntent);
    }
}
