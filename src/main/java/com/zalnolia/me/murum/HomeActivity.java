/*
 * Runs the app's main screen. It fetches a wallpaper manifest as a list of categories, shows them
 * in the action bar, and swaps screens into one content frame as the user picks categories,
 * wallpapers and drawer pages. Data flows from loadData through RestClient into onResponse. From
 * there configureActionBar drives onNavigationItemSelected or onCategorySelected, and both end in
 * addFragment. mDataCat, mPosition and mIgnoreSelection are shared by these steps and survive
 * rotation through the saved bundle. The activity also answers the settings dialogs, hides or
 * restores the launcher icon, and shows progress for wallpaper apply, export and load tasks.
 */
package com.zalnolia.me.murum;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.zalnolia.me.murum.drawer.AbstractNavDrawerActivity;
import com.zalnolia.me.murum.drawer.NavDrawerActivityConfiguration;
import com.zalnolia.me.murum.drawer.NavDrawerAdapter;
import com.zalnolia.me.murum.drawer.NavDrawerItem;
import com.zalnolia.me.murum.drawer.NavMenuHeader;
import com.zalnolia.me.murum.drawer.NavMenuItem;
import com.zalnolia.me.murum.drawer.NavMenuSection;
import com.zalnolia.me.murum.util.AppThemeDialog;
import com.zalnolia.me.murum.util.ApplyTheme;
import com.zalnolia.me.murum.util.ColumnCount;
import com.zalnolia.me.murum.util.ColumnsDialog;
import com.zalnolia.me.murum.util.ProgressDialogCrop;
import com.zalnolia.me.murum.util.RemoveApp;
import com.zalnolia.me.murum.util.RemoveDialog;
import com.wallpaper.core.Adapter;
import com.wallpaper.core.CurrentPixels;
import com.zalnolia.me.murum.core.NetworkUtils;
import com.zalnolia.me.murum.core.Category;
import com.zalnolia.me.murum.core.Wallpaper;
import com.wallpaper.core.OnFragmentClickListener;
import com.wallpaper.core.RestClient;
import com.wallpaper.core.RestClientHandler;
import com.soundcloud.android.crop.Crop;
import com.zalnolia.me.murum.wallpaper.WallpaperListFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One object serves as the callback target for the REST handler, the settings dialogs, the
 * wallpaper fragments, the action-bar spinner adapter and the fragment back stack, so all of these
 * report into the same shared fields.
 */
public class HomeActivity extends AbstractNavDrawerActivity implements RemoveDialog.AlertPositiveListener_remove, RestClientHandler.OnRestResponseHandler, AppThemeDialog.AlertPositiveListener_app_theme, ColumnsDialog.AlertPositiveListener_columns, OnFragmentClickListener, WallpaperFullFrag.TaskCallbacks, Adapter.OnGetViewListener, FragmentManager.OnBackStackChangedListener {

	/**
	 * Members
	 */
	private final String TAG = "HomeActivity";
	/**
	 * Categories from the manifest, or null before a response or restore. Spinner positions and
	 * mPosition index straight into this list.
	 */
	public ArrayList<Category> mDataCat;
	/**
	 * Bundle key for the cached category list; a bundle without it is treated as a fresh launch.
	 */
	private final String KEY_LIST_DATA = "list_cache";
	private final String KEY_LIST_POSITION = "list_position";
	/**
	 * One-shot flag that makes the next selection callback only record the position. The callback
	 * that reads it also clears it.
	 */
	private boolean mIgnoreSelection = false;
	/**
	 * Index of the chosen category, or -1 when none is chosen; saved across recreation so the
	 * spinner can be restored.
	 */
	private int mPosition = -1;
	/**
	 * Static reference set in onCreate to the most recently created instance.
	 */
	public static FragmentActivity activity;
	/**
	 * Used by the crop progress callbacks to show and find the DIALOG_CROP dialog by tag.
	 */
	private FragmentManager fm = getSupportFragmentManager();
	/**
	 * Created in onPreExecuteExportWall and dismissed in onPostExecuteExportWall, so the pre
	 * callback must run first.
	 */
	private ProgressDialog wallpaperCrop;
	/**
	 * Created in onPreExecuteLoadWall; the progress and post callbacks assume it already exists.
	 */
	private ProgressDialog wallpaperLoading;
	
    private final int FLAG_SHOW = 1;
    private final int FLAG_HIDE = 2;
	
    private final int DONT_KILL_APP = 1;
	
	/**
	 * Methods
	 */
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate, and loadData runs only after the back-stack
		// listener is registered.
		Log.i(TAG, "onCreate");
		ApplyTheme.applyThemeMain(this);
		super.onCreate(savedInstanceState);
		// Makes onBackStackChanged run for every push and pop that addFragment performs.
		super.getSupportFragmentManager().addOnBackStackChangedListener(this);
		
		Crashlytics.start(this);
        
        HomeActivity.activity = this;
		// handleIntent acts only on ACTION_SET_WALLPAPER, where it calls loadData again with a
		// null bundle and so fetches the manifest afresh.
		loadData(savedInstanceState);
		if(getIntent().getAction() != null)
			handleIntent(getIntent());
	}

	/**
	 * Chooses one of three paths: no network shows the retry screen; a bundle holding a cached
	 * list reuses it without a request; anything else fetches the manifest. Passing null always
	 * takes the fetch path when online.
	 */
	public void loadData(Bundle savedInstanceState) {
		Log.i(TAG, "loadData");
		// If network is unavailable, show the retry screen and return
	    if (!NetworkUtils.isConnected(this)) {
			RetryFrag fragment = RetryFrag.getFragmentWithMessage("No connection");
        	// clearStack true replaces the content with no back-stack entry, so Back cannot return
        	// to the previous screen.
        	addFragment(fragment, "RetryFragment", true);
	        return;
	    }
		
		// Check if the activity is being re-created (ex. from a rotation change). If
		// so, restore all cached data.
		if (savedInstanceState != null && savedInstanceState.get(KEY_LIST_DATA) != null) {
			Log.i(TAG, "savedInstanceState != null");
			
			// Restore category cache
			mDataCat = (ArrayList<Category>) savedInstanceState.get(KEY_LIST_DATA);
			// A bundle saved while mDataCat was still null fails the check above and goes to the
			// fetch branch instead. A restored -1 means no category had been chosen.
			mPosition = savedInstanceState.getInt(KEY_LIST_POSITION);
			Log.i("mPosition = ", Integer.toString(mPosition));
			
			if(mPosition != -1){
				Log.i(TAG, "mPosition != -1");
				// Makes the next onNavigationItemSelected, or configureActionBar for a lone category,
				// only record the position and not open a category, so the fragment restored by the
				// system is kept.
				mIgnoreSelection = true;
			}

			// Rebuilds the title or spinner from the cached list. With the flag set, the selection
			// this triggers leaves the restored fragment in place.
			configureActionBar();
		}
		
		// This happens when the activity is being launched for the first time.
		else {
			// Reached on a first launch, and also when the bundle has no cached list.
			Log.i(TAG, "savedInstanceState == null");
			
			// If the configured string is not a valid URL, nothing is shown and no request is
			// sent.
			String urlWall = super.getResources().getString(R.string.config_wallpaper_manifest_url);
			if (urlWall != null && URLUtil.isValidUrl(urlWall)) {
	
				// Set Loading Fragment
				LoadingFrag fragment = new LoadingFrag();
	    		// The loading screen stays until onResponse replaces it.
	    		addFragment(fragment, "LoadingFrag", true);
				
				// Get Manifest
				RestClientHandler handler = new RestClientHandler(this);
				// The handler reports back to this activity, and the result arrives in onResponse.
				RestClient.get(this, urlWall, handler);
			}
		}
		
	}
	
	/**
	 * Intents delivered to the running instance go through the same action check as the launch
	 * intent.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		Log.i(TAG, "onNewIntent");
		handleIntent(intent);
	}
	
	/**
	 * The action is compared without regard to case. A null action or any other action is ignored.
	 */
	private void handleIntent(Intent intent) {
		Log.i(TAG, "handleIntent");
		String action = intent.getAction();
		if (action != null && action.equalsIgnoreCase(Intent.ACTION_SET_WALLPAPER)) {
			Log.i(TAG, "ACTION_SET_WALLPAPER");
			loadData(null);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.i(TAG, "onSaveInstanceState");
		if (mDataCat != null){
			Log.i(TAG, "mDataCat != null");
		}

		// Save all cached list data.
		outState.putSerializable(KEY_LIST_DATA, mDataCat);
		// The list is written even when null. loadData then sees no cached list and fetches again.
		outState.putInt(KEY_LIST_POSITION, mPosition);
		
		// Check what NavMenuItem is checked.
		if (mDrawerListLeft.getCheckedItemPosition()==1){
			// Drawer position 1 is the Wallpapers item, because the header takes position 0.
			outState.putBoolean("WallpaperChecked", true);
		}

		super.onSaveInstanceState(outState);
	}

	/**
	 * Item ids 102 and 201 to 205 are the values onNavItemSelected switches on. The array order
	 * sets drawer positions, which other methods rely on, such as the Wallpapers item at position
	 * 1.
	 */
	@Override
	protected NavDrawerActivityConfiguration getNavDrawerConfiguration() {
		Log.i(TAG, "getNavDrawerConfiguration");
		NavDrawerItem[] menu = new NavDrawerItem[] { 
				NavMenuHeader.create(1, "Header"),
				NavMenuItem.create(102, "Wallpapers", ApplyTheme.getDrawer_wallpaper(), true, this),
				NavMenuItem.create(203, "Settings", ApplyTheme.getDrawer_settings(), true, this),
				NavMenuSection.create(200, "App Info"),
				NavMenuItem.create(201, "Contact", ApplyTheme.getDrawer_contact(), true, this),
				NavMenuItem.create(202, "About", ApplyTheme.getDrawer_about(), true, this),
				NavMenuItem.create(204, "Rate Murum", ApplyTheme.getDrawer_rate(), true, this),
				NavMenuItem.create(205, "More from me", ApplyTheme.getDrawer_more(), true, this)
			};
		
		NavDrawerActivityConfiguration navDrawerActivityConfiguration = new NavDrawerActivityConfiguration();
		navDrawerActivityConfiguration.setMainLayout(R.layout.activity_drawer);
		navDrawerActivityConfiguration.setDrawerLayoutId(R.id.drawer_layout);
		navDrawerActivityConfiguration.setLeftDrawerId(R.id.left_drawer);
		navDrawerActivityConfiguration.setNavItems(menu);
		navDrawerActivityConfiguration.setDrawerShadow(R.drawable.app_drawer_shadow);
		navDrawerActivityConfiguration.setDrawerOpenDesc(R.string.app_name);
		navDrawerActivityConfiguration.setDrawerCloseDesc(R.string.app_name);
		// The adapter is built from the same array, so each drawer row position matches its entry
		// in the menu.
		navDrawerActivityConfiguration.setBaseAdapter(new NavDrawerAdapter(this, R.layout.activity_drawer_item_left, menu ));
		return navDrawerActivityConfiguration;
	}

	/**
	 * invalidateOptionsMenu runs first, so the options menu is rebuilt for whichever page follows.
	 */
	@Override
	protected void onNavItemSelected(int id) {
		Log.i(TAG, "onNavItemSelected");
		invalidateOptionsMenu();
		switch (id) {
		case 102:
			// When offline, only the alert is shown at first. The analytics event and the retry
			// screen follow only when Okay is tapped.
			if (!NetworkUtils.isConnected(this)) {
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("No Connection Found.");
				alert.setMessage("Wallpapers are stored on Cloud Server. Please connect to the internet and try again");
				alert.setIcon(R.drawable.ic_launcher);
				alert.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						ThemeApp.getGaTracker().send(MapBuilder.createEvent("ui_action", "apply_wallpaper", "No Internet", null).build());
						RetryFrag fragment = RetryFrag.getFragmentWithMessage("No connection");
						addFragment(fragment, "RetryFragment", true);
					}
				});
				alert.show();
				break;
			}
			// Refetches even if categories are cached. mPosition is reset after the request
			// starts, so the rebuilt bar does not reselect an older category.
			loadData(null);
			mPosition = -1;
			break;
		case 201:
			// Switches the bar to a plain title before the page is shown, hiding the category
			// spinner. mPosition is left unchanged.
			configureActionBarReverse();
			addFragment(new ContactFrag(), "ContactFrag", true);
			break;
		case 202:
			configureActionBarReverse();
			addFragment(new AboutFrag(), "AboutFrag", true);
			break;
		case 203:
			configureActionBarReverse();
			addFragment(new SettingsFrag(), "SettingsFrag", true);
			break;
		case 204:
			// The market scheme needs a store app to handle it; without one, startActivity throws
			// and a toast is shown instead.
			Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + getPackageName()));
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();
			}
			break;
		case 205:
			// Builds a web store address from the developer_name string resource, so it can open
			// in a browser.
			Intent intent2 = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/developer?id=" + getString(R.string.developer_name)));
			try {
				startActivity(intent2);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();
			}
			break;
		case 206:
			// Opens whatever URL the app_comments string holds; no drawer entry above uses id 206.
			Intent intent3 = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(getString(R.string.app_comments)));
			try {
				startActivity(intent3);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();
			}
			break;
		}

	}
	
	/**
	 * There are three outcomes. A null list shows the retry screen with its default message. An
	 * empty list only pops the back stack, because addFragment replaces nothing when given null,
	 * so the loading screen stays and a toast appears. Any other list builds the action bar.
	 */
	@Override
	public void onResponse(ArrayList<Category> response) {
		Log.i(TAG, "onResponse");
		mDataCat = response;
		if (mDataCat == null) {
			Log.i(TAG, "mDataCat == null");
			RetryFrag fragment = RetryFrag.getFragmentWithMessage();
        	addFragment(fragment, "RetryFragment", true);
		}else if (mDataCat.isEmpty()) {
			Log.i(TAG, "mDataCat == isEmpty");
			addFragment(null, null, true);
			Toast.makeText(getApplicationContext(), "Empty Manifest!", Toast.LENGTH_SHORT).show();
		}else {
			configureActionBar();
		}
	}
	
	@Override
	public void configureActionBar() {
		Log.i(TAG, "configureActionBar");
		ActionBar ab = getActionBar();
		
		// With a single category there is no spinner: its name becomes the title and its
		// wallpapers open at once, unless a restored screen is kept. Any other size, including 0,
		// uses list navigation.
		if (mDataCat.size() == 1) {
			Log.i(TAG, "mDataCat.size() == 1");
			
			Category node = mDataCat.get(0);
			if (ab != null) {
				ab.setDisplayShowTitleEnabled(true);
				ab.setTitle(node.name);
			}
			// Fixed at 0 so that a later save and restore takes the restore path, where the flag
			// keeps the shown fragment.
			mPosition = 0;
			if (mIgnoreSelection) {
				mIgnoreSelection = false;
			} else {
				onCategorySelected(node);
			}
		}else{
			if (ab != null) {
				ab.setDisplayShowTitleEnabled(false);
				ab.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
				// This activity is passed twice: as the context and as the row view builder. It
				// also receives the spinner's selection callbacks.
				ab.setListNavigationCallbacks(new Adapter(this, this, mDataCat), this);
			}
			Log.i("mPosition = ", Integer.toString(mPosition));
			// The flag is set before reselecting so the callback only records the index. For
			// example, a saved 2 leads to setSelectedNavigationItem(2), then
			// onNavigationItemSelected(2) stores 2 and clears the flag, and the shown fragment
			// stays.
			if(mPosition != -1){
				mIgnoreSelection = true;
				super.getActionBar().setSelectedNavigationItem(mPosition);
			}
		}
	}
	
	/**
	 * Standard mode removes the category spinner and shows the activity title; used before each
	 * drawer page.
	 */
	public void configureActionBarReverse() {
		Log.i(TAG, "configureActionBarReverse");
		ActionBar ab = getActionBar();
		
		if (ab != null) {
			ab.setDisplayShowTitleEnabled(true);
			ab.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		}
	}
	
	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		Log.i(TAG, "Item Selection: " + itemPosition);
		
		// Set the mPosition of action bar
		mPosition = itemPosition;
		
		// mPosition is updated before this check, so the saved position always matches the spinner
		// even when the selection is ignored.
		if (mIgnoreSelection) {
			mIgnoreSelection = false;
		}
		else {
			// The index is used directly, because the spinner adapter was built from this same
			// list.
			onCategorySelected(mDataCat.get(itemPosition));
		}

		return false;
	}
	
	/**
	 * clearStack true pops every back-stack entry and then replaces the content without adding an
	 * entry, giving a root screen. False replaces the content and pushes an entry with an open
	 * transition, so Back returns. A null fragment only pops.
	 */
	public void addFragment(Fragment fragment, String tag, boolean clearStack) {
		
		FragmentManager fm = super.getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		
		if (clearStack){
			// popBackStack is queued, not immediate, so the count stays the same during the loop.
			// For example, with 2 entries, two pops are queued before this transaction commits.
			for (int x = 0; x < fm.getBackStackEntryCount(); x++) {
				fm.popBackStack();
			}
		}
		
		if(fragment != null){
			if (!clearStack) {
				transaction.replace(R.id.content_frame, fragment, tag);
				transaction.addToBackStack(null);
				transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			}else{
				transaction.replace(R.id.content_frame, fragment, tag);
			}
			
			try {
				// Exceptions from commit, such as committing after state is saved, are logged to
				// Crashlytics rather than thrown.
				transaction.commit();
			} catch (Exception e) {
				Crashlytics.logException(e);
			}
		}
		
	}
	
	@Override
	public void onBackStackChanged(){
		FragmentManager fm = super.getSupportFragmentManager();
	    
		// An empty stack with the Wallpapers entry checked means Back returned to the wallpaper
		// list, so the category spinner or title is rebuilt. A page opened from the drawer also
		// empties the stack, and keeps its own bar. This needs mDataCat to be non-null then.
		if(fm.getBackStackEntryCount() == 0 && mDrawerListLeft.getCheckedItemPosition() == 1) {
			configureActionBar();
		}
	}
	
	@Override
	public void onCategorySelected(Category node) {
		Log.i(TAG, "onCategorySelected");
		// Open Fragment
		Fragment walls = new WallpaperListFragment();
		
		// Bundle data to sent to fragment
		Bundle args = new Bundle();
		// The wallpapers go to the list fragment under this key; the category object itself is not
		// passed.
		args.putSerializable("WallpaperFrag_data", node.wallpapers);
		walls.setArguments(args);
		
		// Checking drawer item 1 is what onBackStackChanged and onSaveInstanceState later test to
		// know the wallpaper list is showing.
		mDrawerListLeft.setItemChecked(1, true);
		// A category list is always a root screen, so any open full-size wallpaper entries are
		// popped.
		addFragment(walls, "wallpaper", true);
	}

	@Override
	public void onWallpaperSelected(Wallpaper node) {
		Log.i(TAG, "onWallpaperSelected");
		// Open Fragment
		Fragment walls = new WallpaperFullFrag();
		
		// Bundle data to sent to fragment
		Bundle args = new Bundle();
		// The whole wallpaper object is passed under a key different from the list fragment's key.
		args.putSerializable("wallpaper_fragment_data", node);
		walls.setArguments(args);
		
		// Pushed on the back stack, so Back empties the stack and onBackStackChanged rebuilds the
		// bar. In list mode the saved mPosition is reselected with the flag set, so the list
		// stays. With one category the flag is clear, so the list is opened again.
		addFragment(walls, "WallpaperFullFrag", false);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent, LayoutInflater mInflater) {
		// Builds the collapsed spinner view showing the category name. convertView is ignored, so
		// a new view is inflated on every call.
		View actionBarView = mInflater.inflate(R.layout.spinner, null);

		TextView t = (TextView) actionBarView.findViewById(R.id.ab_basemaps_title);
		t.setText(mDataCat.get(position).name);
		t.setPadding(2, 5, 2, 2);

		// Apply Theme
		switch (ApplyTheme.getSharedPref(this)) {
		// Theme index 2 gets black text and 0, 1 and 3 get white; any other value leaves the
		// layout's default colour.
		case 0:
			t.setTextColor(getResources().getColor(R.color.white));
			break;
		case 1:
			t.setTextColor(getResources().getColor(R.color.white));
			break;
		case 2:
			t.setTextColor(getResources().getColor(R.color.black));
			break;
		case 3:
			t.setTextColor(getResources().getColor(R.color.white));
			break;
		}

		return actionBarView;
	}

	@Override
	public View getViewDropDown(int position, View convertView, ViewGroup parent, LayoutInflater mInflater) {
		TextView t = new TextView(this);
		t.setText(mDataCat.get(position).name);
		t.setTextSize(20f);
		t.setPadding(30, 40, 5, 40);
		// Dropdown rows are built in code rather than inflated; one line, left-aligned, with wide
		// vertical padding.
		t.setGravity(Gravity.LEFT);
		
		// Apply Theme
		switch (ApplyTheme.getSharedPref(this)) {
		// Unlike the collapsed view, themes 0 and 2 use black here, and 1 and 3 use white.
		case 0:
			t.setTextColor(getResources().getColor(R.color.black));
			break;
		case 1:
			t.setTextColor(getResources().getColor(R.color.white));
			break;
		case 2:
			t.setTextColor(getResources().getColor(R.color.black));
			break;
		case 3:
			t.setTextColor(getResources().getColor(R.color.white));
			break;
		}
		
		t.setSingleLine(true);

		return t;
	}
	
	@Override
	public void onResume()
	{
		// The theme is applied again on every resume, not only in onCreate.
		Log.i(TAG, "onResume");
		super.onResume();
		// Apply theme to Activity
		ApplyTheme.applyThemeMain(this);
	}
	
	// AppThemeDialog requires onPositiveClick implementation
	@Override
	public void onPositiveClick_app_theme(int position) {
		// Only stores the choice; nothing on screen is changed here.
		Log.i(TAG, "onPositiveClick_app_theme");
		// Store the users app theme preference
		ApplyTheme.setSharedPref(this, position);
	}
    
    // AlertDialog_Columns requires onPositiveClick implementation
	@Override
	public void onPositiveClick_columns(int which) {
		// Only stores the column choice; nothing here refreshes an open list.
		Log.i(TAG, "onPositiveClick_columns");
		// Store the users column count preference
		ColumnCount.setSharedPref(this, which);
	}
	
	// AlertDialog_Remove requires onPositiveClick implementation
	@Override
	public void onPositiveClick_remove(int position) {
		// The choice is stored before the user confirms in the next dialog. Position 0 opens the
		// hide dialog (id 0); any other value opens the restore dialog (id 1).
		Log.i(TAG, "onPositiveClick_remove");
		// Store the users app icon preference
		RemoveApp.setSharedPref(this, position);

		// With showDialog, the activity builds each id's dialog through onCreateDialog the first
		// time and reuses it after that.
		if(position==0){
			showDialog(0);
		}else{
			showDialog(1);
		}
		
		
	}
	
	/* Dialogs for hiding (id 0) or restoring (id 1) the launcher icon */
    @Override
    protected Dialog onCreateDialog(int id) 
    {
    	// Restore Icon by dialog
    	if (id == 1) 
        {
            // Id 1 asks to restore the icon, and only the Show button changes anything.
            return new AlertDialog.Builder(HomeActivity.this)
            		.setCancelable(true)
                    .setTitle("Show App Icon")
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setMessage("This option will restore the icon into your app drawer.")
                    .setPositiveButton("Show",
                        new DialogInterface.OnClickListener() 
                        {
                            public void onClick(DialogInterface dialog, int which) 
                            {
                            	// restore icon
                            	showIcon();
                            	dialog.dismiss();                                 
                            }
                        })
                        .setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() 
                            {
                                public void onClick(DialogInterface dialog, int which) 
                                {                                 
                                	dialog.dismiss();
                                }
                            })
                            .create();
        }else if (id == 0) 
        {
            // Hide Icon by dialog
        	return new AlertDialog.Builder(HomeActivity.this)
        			.setCancelable(true)
                    .setTitle("Hide App Icon")
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setMessage("This option will remove the icon from your app drawer.")
                    .setPositiveButton("Remove",
                        new DialogInterface.OnClickListener() 
                        {
                            public void onClick(DialogInterface dialog, int which) 
                            {
                            	// remove icon
                            	hideIcon();
                            	dialog.dismiss();
                            }
                        })
                        .setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() 
                            {
                                public void onClick(DialogInterface dialog, int which) 
                                {
                                	dialog.dismiss();
                                	return;
                                }
                            })
                            .create();
        }
        
        // Ids other than 0 and 1 produce no dialog.
        return null;
    }
    
    // remove the icon by disabling the launcher component
    private void hideIcon() 
    {
        // disable the launcher activity so the icon does not show in the app drawer
		getPackageManager().setComponentEnabledSetting(getLauncherComponentName(),
			PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
			PackageManager.DONT_KILL_APP);
    }
    
    /**
     * hideIcon and showIcon toggle the enabled state of the launcher component. DONT_KILL_APP
     * keeps the running process alive through the change.
     */
    private void showIcon() 
    {		
		// enable the launcher activity so the icon shows in the app drawer
		getPackageManager().setComponentEnabledSetting(getLauncherComponentName(),
	                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 
	                    PackageManager.DONT_KILL_APP);
	}
    
    //returns component name for the launcher activity
    private ComponentName getLauncherComponentName() {
 		// Names the LauncherActivity class in this package, the only component whose state these
 		// toggles change.
 		ComponentName c = new ComponentName(this,
 			com.zalnolia.me.murum.LauncherActivity.class);
         
 		return c;
 	}
    
    /* Callback onPreExecute - Apply Wall */
	@Override
	public void onPreExecuteApplyWall() {
		// The tag lets onPostExecuteApplyWall find this dialog again.
		Log.i(TAG, "onPreExecuteApplyWall");
		ProgressDialogCrop fragment = new ProgressDialogCrop();
		fragment.show(fm, "DIALOG_CROP");
		// show commits its transaction later, so getDialog can still be null right after this
		// call; hence the guard.
		if (fragment.getDialog() != null) {
			fragment.getDialog().setCanceledOnTouchOutside(false);
		}
	}

	/* Callback onPostExecute - Apply Wall */
	@Override
	public void onPostExecuteApplyWall(List<Uri> picUri) {
		Log.i(TAG, "onPostExecuteApplyWall");
		// Dismiss Progress Dialog
		ProgressDialogCrop dialog = (ProgressDialogCrop) fm.findFragmentByTag("DIALOG_CROP");
		if (dialog != null) {
			dialog.dialogDismiss();
		}

		// Start Crop Activity
		final Uri original = picUri.get(0);
		final Uri cropped = picUri.get(1);

		// Aspect and maximum size both come from the screen pixels. For example, a 1080 by 1920
		// screen gives a 1080:1920 crop no larger than 1080 by 1920.
		Crop crop = new Crop(original).output(cropped)
				.withAspect(CurrentPixels.getWidth(), CurrentPixels.getHeight())
				.withMaxSize(CurrentPixels.getWidth(), CurrentPixels.getHeight());

		// Launches the crop screen from this activity.
		crop.start(this);
	}
	
	/* Callback onPreExecute - Export Wall */
	@Override
	public void onPreExecuteExportWall() {
		Log.i(TAG, "onPreExecuteExportWall");
		// A spinner dialog that the user can cancel; the export task keeps its reference only
		// through this field.
		wallpaperCrop = new ProgressDialog(this);
		wallpaperCrop.setMessage("Grabbing Wall From Cloud");
		wallpaperCrop.setCancelable(true);
		wallpaperCrop.show();
	}
	
	/* Callback onPostExecute - Export Wall */
	@Override
	public void onPostExecuteExportWall(File picUri) {
		Log.i(TAG, "onPostExecuteExportWall");
		// Dismisses the dialog from the pre step and shows the saved file's path.
		wallpaperCrop.dismiss();
		Toast.makeText(this, "Wallpaper Saved To, " + picUri.toString() + "!", Toast.LENGTH_LONG).show();
	}
	
	/* Callback onPreExecute - Load Wall */
	@Override
	public void onPreExecuteLoadWall() {
		// Horizontal style with progress starting at 0. onProgressUpdateLoadWall turns done and
		// total into a percentage with float division and rounding; for example, done 3 of total 8
		// gives 37.5, which rounds to 38.
		Log.i(TAG, "onPreExecuteLoadWall");
		wallpaperLoading = new ProgressDialog(this);
		wallpaperLoading.setMessage("Grabbing Wall From Cloud");
		wallpaperLoading.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		wallpaperLoading.setProgress(0);
		wallpaperLoading.setCancelable(true);
		wallpaperLoading.show();
	}
	
	/* Callback onProgressUpdate - Load Wall */
	@Override
	public void onProgressUpdateLoadWall(int done, int total) {
		// Update progress
		wallpaperLoading.setProgress(Math.round(done * 100f / total));
	}
	
	/* Callback onPostExecute - Load Wall */
	@Override
	public void onPostExecuteLoadWall() {
		// Dismisses the dialog created in onPreExecuteLoadWall.
		Log.i(TAG, "onPostExecuteLoadWall");
		wallpaperLoading.dismiss();
	}
	
}
