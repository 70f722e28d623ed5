/*
 * Drives the category screen under Robolectric. start() follows the launcher's intent into
 * MainActivity. Each test then polls the recycler view until the expected cards appear, here
 * Nature and City. The cases cover a failing category image, a manifest answer that arrives after
 * the screen is destroyed, an offline start with retry, the reload-time cache, landscape columns
 * and opening a category's wallpapers.
 */
package com.zalnolia.me.murum.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.zalnolia.me.murum.AppTest;
import com.zalnolia.me.murum.LauncherActivity;
import com.zalnolia.me.murum.MainActivity;
import com.zalnolia.me.murum.R;
import com.zalnolia.me.murum.ThemeApp;
import com.zalnolia.me.murum.core.Wallpaper;
import com.zalnolia.me.murum.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CategoryListTest extends AppTest {

    /**
     * Builds MainActivity with the very intent the launcher started, so whatever extras the
     * launcher put in it reach the activity as they would on a device.
     */
    private MainActivity start() throws Exception {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recycler_view);
    }

    private static void waitForCards(final Activity activity) throws Exception {
        // Both conditions must hold: the list is visible, and exactly two card texts show, one per
        // expected category.
        waitFor(() -> list(activity).getVisibility() == View.VISIBLE && texts(list(activity)).size() == 2);
    }

    @Test
    public void launcherOpensMainActivityWithEveryCategoryCard() throws Exception {
        MainActivity main = start();
        waitForCards(main);
        assertEquals(Arrays.asList("Nature", "City"), texts(list(main)));
        for (int i = 0; i < 2; i++) {
            View card = list(main).findViewHolderForAdapterPosition(i).itemView;
            // Every position is checked, not only the first, so each card must have had an image
            // set.
            assertNotNull(((ImageView) card.findViewById(R.id.wall_image)).getDrawable());
        }
        assertEquals("Wallpapers", main.getTitle());
        // The loading spinner must be hidden once the cards are in.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.spinner_explore).getVisibility());
    }

    @Test
    public void aCategoryWhoseImageFailsStillShowsItsName() throws Exception {
        // The category's image URL is meant to fail, and the card must still show the name.
        serve("{\"categories\":[{\"name\":\"Solo\",\"image\":\"" + SERVER + "none.png\",\"wallpapers\":[]}]}");
        MainActivity main = start();
        waitFor(() -> texts(list(main)).contains("Solo"));
    }

    @Test
    public void aManifestArrivingAfterTheScreenClosedIsDropped() throws Exception {
        // With the queue stopped, the manifest request waits until the activity is destroyed.
        // Restarting the queue lets the answer arrive with no screen to fill. The stored reload
        // time shows the answer was still processed.
        ThemeApp.getInstance().requestQueue.stop();
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        ThemeApp.getInstance().requestQueue.start();
        waitFor(() -> PreferenceUtils.getLastJsonReload(ThemeApp.getInstance()) != 0);
    }

    @Test
    public void withoutConnectionRetryShowsAndRetryFillsTheListOnceTheServerAnswers() throws Exception {
        setConnected(false);
        serve(null);
        MainActivity main = start();
        View retry = main.findViewById(R.id.retry_explore);
        // Retry shows at once, before any request has had time to fail.
        assertEquals(View.VISIBLE, retry.getVisibility());
        // The request still goes out, and its failure hides the list
        waitFor(() -> list(main).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // A failed request records no reload time, so the next start fetches again.
        assertEquals(0, PreferenceUtils.getLastJsonReload(main));

        setConnected(true);
        serveTheManifest();
        main.findViewById(R.id.button_retry).performClick();
        // The click hides retry straight away, before the server answers.
        assertEquals(View.INVISIBLE, retry.getVisibility());
        waitForCards(main);
    }

    @Test
    public void aStartWithinTheReloadTimeReadsTheCachedManifestAndALaterOneFetches() throws Exception {
        // The first start fetches and records the reload time. The second start gets no served
        // manifest yet still shows both cards, so they come from the cache.
        waitForCards(start());
        serve(null);
        waitForCards(start());

        // Moving the last reload back 3600001 ms, one millisecond over an hour, forces a fetch.
        // With nothing served, that fetch fails and retry shows.
        PreferenceUtils.setLastJsonReload(ThemeApp.getInstance(), System.currentTimeMillis() - 3600001);
        MainActivity late = start();
        waitFor(() -> late.findViewById(R.id.retry_explore).getVisibility() == View.VISIBLE);
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeTheCategoriesStandInTwoColumns() throws Exception {
        MainActivity main = start();
        waitForCards(main);
        assertEquals(2, ((GridLayoutManager) list(main).getLayoutManager()).getSpanCount());
    }

    @Test
    public void tappingACategoryOpensItsWallpapersUnderItsName() throws Exception {
        MainActivity main = start();
        waitForCards(main);
        // Position 1 is City, the second card.
        list(main).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Idling the main looper lets the fragment transaction started by the click run before the
        // fragment is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        WallpaperListFragment shown = (WallpaperListFragment) main.getSupportFragmentManager().findFragmentByTag("wallpaper");
        ArrayList<String> names = new ArrayList<String>();
        for (Wallpaper wallpaper : shown.wallpapers) {
            names.add(wallpaper.name);
        }
        assertEquals(Arrays.asList("Neon", "Dusk"), names);
        assertEquals("City", main.getTitle());
        // The drawer's checked row and the static current position must both follow the tapped
        // index.
        assertEquals(1, main.drawerList.getCheckedItemPosition());
        assertEquals(1, MainActivity.currentPosition);
        assertTrue(shown.isVisible());
    }
}
