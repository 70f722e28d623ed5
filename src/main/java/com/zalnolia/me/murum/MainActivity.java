/*
 * Sets up the main screen: the theme from the setting, a drawer list with one Wallpapers entry, a
 * drawer toggle on the AppCompat action bar, and the category list in the content frame. A tap on
 * any drawer row shows a fresh category list through showFragment. Other code can also call
 * showFragment through the public static instance to swap the content frame.
 */
package com.zalnolia.me.murum;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalnolia.me.murum.util.ApplyTheme;
import com.zalnolia.me.murum.wall.adapter.DrawerItem;
import com.zalnolia.me.murum.wall.adapter.DrawerListAdapter;
import com.zalnolia.me.murum.wallpaper.WallCategoryListFragment;

import java.util.ArrayList;

/**
 * The main screen: a drawer with the screens it shows, and the wallpaper categories first.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Set to this activity in each onCreate, so it refers to the most recently created one.
     */
    public static MainActivity instance;
    /** The category whose wallpapers were opened last. */
    public static int currentPosition;
    public ListView drawerList;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView so that the action bar
        // and the inflated views take it.
        ApplyTheme.applyThemeMain(this);
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_drawer);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.left_drawer);
        ArrayList<DrawerItem> items = new ArrayList<DrawerItem>();
        items.add(new DrawerItem("Wallpapers", "", "categories"));
        drawerList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        drawerList.setAdapter(new DrawerListAdapter(this, items));
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is ignored because the drawer has one row; each click
                // replaces the content with a new category list and adds no back-stack entry.
                showFragment(new WallCategoryListFragment(), "categories", false, "Wallpapers");
            }
        });

        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        drawerToggle.syncState();

        // Only on a first start; after recreation the fragment manager restores the fragment in
        // the content frame, and a second replace would swap it for a new one.
        if (savedInstanceState == null) {
            drawerList.setItemChecked(0, true);
            showFragment(new WallCategoryListFragment(), "categories", false, "Wallpapers");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /** Shows the fragment in the content frame under the given title, and closes the drawer. */
    public void showFragment(Fragment fragment, String tag, boolean addToBackStack, String title) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment, tag);
        // Without the back-stack entry, Back leaves the activity instead of returning to the
        // previous fragment.
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
        setTitle(title);
        drawerLayout.closeDrawer(drawerList);
    }
}
