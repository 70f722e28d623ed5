/*
 * Builds a drawer screen from the configuration the subclass returns. onCreate inflates the
 * configured layout, fills the left drawer list with the configured adapter and ties a drawer
 * toggle to the drawer. A tap on a row checks it, may set the title from the row's label, calls
 * onNavItemSelected with the row's id and closes the drawer. getNavDrawerConfiguration is called
 * once, before setContentView, so it can't use views of the layout.
 */
package com.zalnolia.me.murum.drawer;

import android.app.ActionBar;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A screen with a navigation drawer on the framework action bar, built from the subclass's
 * configuration; a picked drawer item goes to onNavItemSelected with its id.
 */
public abstract class AbstractNavDrawerActivity extends FragmentActivity implements ActionBar.OnNavigationListener {
    protected ListView mDrawerListLeft;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private NavDrawerActivityConfiguration navConf;

    protected abstract NavDrawerActivityConfiguration getNavDrawerConfiguration();

    protected abstract void onNavItemSelected(int id);

    public abstract void configureActionBar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navConf = getNavDrawerConfiguration();
        setContentView(navConf.getMainLayout());

        mDrawerLayout = (DrawerLayout) findViewById(navConf.getDrawerLayoutId());
        mDrawerListLeft = (ListView) findViewById(navConf.getLeftDrawerId());
        mDrawerListLeft.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The adapter and the configuration's item array must list the rows in the same order,
        // because selectItem looks up the tapped position in the array.
        mDrawerListLeft.setAdapter(navConf.getBaseAdapter());
        mDrawerListLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });
        mDrawerLayout.setDrawerShadow(navConf.getDrawerShadow(), GravityCompat.START);

        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, navConf.getDrawerOpenDesc(), navConf.getDrawerCloseDesc());
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // getActionBar is null when the theme has no framework action bar; the toggle is still
        // made, but there is no home button to show it.
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
            getActionBar().setHomeButtonEnabled(true);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after onCreate's state restore makes the toggle's indicator match whether the
        // drawer is open.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    private void selectItem(int position) {
        NavDrawerItem selectedItem = navConf.getNavItems()[position];
        mDrawerListLeft.setItemChecked(position, true);
        // NavDrawerAdapter disables sections and headers, so only menu items get here; each menu
        // item's own flag decides whether the title changes.
        if (selectedItem.updateActionBarTitle()) {
            setTitle(selectedItem.getLabel());
        }
        onNavItemSelected(selectedItem.getId());
        mDrawerLayout.closeDrawer(mDrawerListLeft);
    }
}
