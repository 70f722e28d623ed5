/*
 * Checks HomeActivity's category flow against the served manifest. The tests cover the loading
 * frame, the action-bar list of categories, each category's wallpaper list, an empty manifest, a
 * failed fetch, no connection, recreation from saved state, and the drawer. wallpapersShown waits
 * for the list fragment and reads the names from its arguments. retryMessage waits for RetryFrag
 * and reads its message.
 */
package com.zalnolia.me.murum;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.zalnolia.me.murum.core.Wallpaper;
import com.zalnolia.me.murum.wallpaper.WallpaperListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends AppTest {
    /**
     * One category, which the activity opens at once, with its name as the title and no list
     * navigation; only the thumbnail points at a served file.
     */
    private static final String ONE_CATEGORY = "{\"categories\":[{\"name\":\"Solo\",\"image\":\"\",\"wallpapers\":"
            + "[{\"name\":\"Only\",\"url\":\"\",\"thumbnail\":\"" + SERVER + "neon_thumb.png\"}]}]}";

    private static List<String> wallpapersShown(HomeActivity home) throws Exception {
        waitFor(() -> shown(home) instanceof WallpaperListFragment);
        List<String> names = new ArrayList<String>();
        // The names come from the list the fragment was created with, so reading them doesn't
        // depend on the rows being bound.
        for (Wallpaper wallpaper : (List<Wallpaper>) shown(home).getArguments().getSerializable("WallpaperFrag_data")) {
            names.add(wallpaper.name);
        }
        return names;
    }

    private static String retryMessage(HomeActivity home) throws Exception {
        waitFor(() -> shown(home) instanceof RetryFrag);
        return ((TextView) shown(home).getView().findViewById(R.id.retry_message)).getText().toString();
    }

    @Test
    public void theChooserLoadsTheManifestIntoTheActionBarListAndOpensTheFirstCategory() throws Exception {
        // While the queue is stopped the manifest request waits, so the first frame is
        // LoadingFrag; starting the queue lets the fetch finish.
        ThemeApp.getInstance().requestQueue.stop();
        HomeActivity home = chooser();
        assertTrue(shown(home) instanceof LoadingFrag);
        ThemeApp.getInstance().requestQueue.start();

        // The default manifest has two categories, and the first, holding Forest and Meadow, opens
        // first.
        assertEquals(Arrays.asList("Forest", "Meadow"), wallpapersShown(home));
        ActionBar bar = home.getActionBar();
        assertEquals(ActionBar.NAVIGATION_MODE_LIST, bar.getNavigationMode());
        assertEquals(2, bar.getNavigationItemCount());
        // Drawer row 1, Wallpapers, is the checked row.
        assertEquals(1, ((ListView) home.findViewById(R.id.left_drawer)).getCheckedItemPosition());
        // A new adapter over the activity's categories renders rows outside the bar: the bar
        // view's text is white and the drop-down's is black.
        SpinnerAdapter categories = new com.wallpaper.core.Adapter(home, home, home.mDataCat);
        TextView second = (TextView) categories.getView(1, null, null).findViewById(R.id.ab_basemaps_title);
        assertEquals("City", second.getText().toString());
        assertEquals(home.getResources().getColor(R.color.white), second.getCurrentTextColor());
        assertEquals(home.getResources().getColor(R.color.black), ((TextView) categories.getDropDownView(1, null, null)).getCurrentTextColor());
    }

    @Test
    public void anotherCategoryOfTheListOpensItsWallpapersAndALoneCategoryOpensAtOnce() throws Exception {
        HomeActivity home = chooser();
        wallpapersShown(home);
        // Selecting index 1, City, swaps in that category's wallpapers.
        home.getActionBar().setSelectedNavigationItem(1);
        assertEquals(Arrays.asList("Neon", "Dusk"), wallpapersShown(home));

        // Each new activity fetches the manifest again, so only solo sees the one-category
        // manifest.
        serve(ONE_CATEGORY);
        HomeActivity solo = chooser();
        assertEquals(Arrays.asList("Only"), wallpapersShown(solo));
        assertEquals("Solo", solo.getActionBar().getTitle());
        assertEquals(ActionBar.NAVIGATION_MODE_STANDARD, solo.getActionBar().getNavigationMode());
    }

    @Test
    public void anEmptyManifestToastsAndAFailedFetchOffersRetry() throws Exception {
        // With an empty categories array, the app toasts and never opens a list.
        serve("{\"categories\":[]}");
        HomeActivity empty = chooser();
        waitFor(() -> "Empty Manifest!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shown(empty) instanceof WallpaperListFragment);

        // With no manifest file the fetch fails, and RetryFrag shows the no_connection string.
        serve(null);
        HomeActivity failed = chooser();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_connection), retryMessage(failed));
        // Serving the default files again before Retry lets the second fetch succeed in the same
        // activity.
        serveTheManifest();
        shown(failed).getView().findViewById(R.id.button_retry).performClick();
        assertEquals(Arrays.asList("Forest", "Meadow"), wallpapersShown(failed));
    }

    @Test
    public void withoutConnectionRetrySaysSoAndTheDrawersWallpapersWarns() throws Exception {
        // Offline, the start shows RetryFrag with its own message.
        setConnected(false);
        HomeActivity home = chooser();
        assertEquals("No connection", retryMessage(home));

        // Tapping Wallpapers while offline shows a warning; its OK leads back to RetryFrag, and
        // the first hit sent carries the label "No Internet".
        tapDrawer(home, 1);
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No Connection Found.", shadowOf(warning).getTitle());
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("No connection", retryMessage(home));
        assertEquals("No Internet", ThemeApp.getGaTracker().sent.get(0).get("&el"));
    }

    @Test
    public void recreatedWithItsStateItKeepsTheCategoriesAndTheSelectedOneWithoutFetching() throws Exception {
        // Built through a controller, rather than chooser, so the same activity can be recreated
        // later.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        wallpapersShown(controller.get());
        controller.get().getActionBar().setSelectedNavigationItem(1);
        wallpapersShown(controller.get());

        // Because nothing is served before recreate, a fetch would fail and show RetryFrag, so the
        // checks below show that categories and selection came from saved state.
        serve(null);
        HomeActivity rotated = controller.recreate().get();
        assertEquals(Arrays.asList("Neon", "Dusk"), wallpapersShown(rotated));
        assertEquals(2, rotated.mDataCat.size());
        assertEquals(1, rotated.getActionBar().getSelectedNavigationIndex());
        assertNull(rotated.getSupportFragmentManager().findFragmentByTag("RetryFragment"));
    }

    @Test
    public void aPageOpenedOverAFullWallpaperOrARotationThereKeepsTheScreenShown() throws Exception {
        HomeActivity home = chooser();
        wallpapersShown(home);
        // An empty Wallpaper opens WallpaperFullFrag; the About tap must still replace it and
        // bring back standard navigation.
        home.onWallpaperSelected(new Wallpaper());
        shown(home);
        tapDrawer(home, 5);
        assertTrue(shown(home) instanceof AboutFrag);
        assertEquals(ActionBar.NAVIGATION_MODE_STANDARD, home.getActionBar().getNavigationMode());

        // The second half repeats the check after a recreate while the full view is showing.
        serve(ONE_CATEGORY);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        wallpapersShown(controller.get());
        controller.get().onWallpaperSelected(new Wallpaper());
        HomeActivity rotated = controller.recreate().get();
        assertTrue(shown(rotated) instanceof WallpaperFullFrag);
        tapDrawer(rotated, 5);
        assertTrue(shown(rotated) instanceof AboutFrag);
    }

    @Test
    public void theDrawerListsItsEntriesAndATapOpensThatEntry() throws Exception {
        HomeActivity home = chooser();
        ListView drawer = (ListView) home.findViewById(R.id.left_drawer);
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            labels.add(((TextView) drawer.getAdapter().getView(i, null, drawer).findViewById(R.id.navmenuitem_label)).getText().toString());
        }
        // Eight rows, with row 0 the header.
        assertEquals(Arrays.asList("Header", "Wallpapers", "Settings", "App Info", "Contact", "About", "Rate Murum", "More from me"), labels);
        // Row 3, App Info, is not enabled, so it can't be tapped.
        assertFalse(drawer.getAdapter().isEnabled(3));
        assertEquals(202, drawer.getAdapter().getItemId(5));

        tapDrawer(home, 5);
        assertTrue(shown(home) instanceof AboutFrag);
        // Opening About sets the activity title and moves the drawer's check to that row.
        assertEquals("About", home.getTitle());
        assertEquals(5, drawer.getCheckedItemPosition());
    }
}
