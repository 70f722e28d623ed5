/*
 * Exercises the wallpaper list that opens from a category. openNature() builds a fresh
 * MainActivity, taps the first category card and waits for its Forest and Meadow cards. The tests
 * then check the saved column count, the columns menu and dialog, the one-time long-press hint,
 * quick apply on long press with cancel and failure paths, and opening a thumbnail full screen.
 * Tests that call openNature() more than once depend on preferences kept between those calls.
 */
package com.zalnolia.me.murum.wallpaper;

import android.app.WallpaperManager;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalnolia.me.murum.AppTest;
import com.zalnolia.me.murum.MainActivity;
import com.zalnolia.me.murum.R;
import com.zalnolia.me.murum.WallpaperFullActivity;
import com.zalnolia.me.murum.core.Wallpaper;
import com.zalnolia.me.murum.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WallpaperListTest extends AppTest {
    /**
     * Reassigned on every openNature() call, so the helpers and assertions always use the latest
     * activity.
     */
    private MainActivity main;

    /** Opens the first category (Forest, Meadow) from the category list. */
    private WallpaperListFragment openNature() throws Exception {
        // A new activity each time, so preferences changed between calls take effect when the list
        // is built.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView categories = (RecyclerView) main.findViewById(R.id.recycler_view);
        // The category cards must be bound before position 0 can be clicked.
        waitFor(() -> texts(categories).size() == 2);
        categories.findViewHolderForAdapterPosition(0).itemView.performClick();
        // listFragment() idles the looper first, so the transaction started by the click has
        // committed.
        final WallpaperListFragment shown = listFragment();
        waitFor(() -> texts(shown.recyclerView).containsAll(Arrays.asList("Forest", "Meadow")));
        return shown;
    }

    private WallpaperListFragment listFragment() {
        shadowOf(getMainLooper()).idle();
        return (WallpaperListFragment) main.getSupportFragmentManager().findFragmentByTag("wallpaper");
    }

    /**
     * GridLayoutManager is a subclass of LinearLayoutManager, so it has to be tested first, or a
     * grid would count as one column. Any other manager gives 0, which no assertion expects.
     */
    private static int columns(WallpaperListFragment fragment) {
        RecyclerView.LayoutManager manager = fragment.recyclerView.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount()
                : manager instanceof LinearLayoutManager ? 1 : 0;
    }

    @Test
    public void theListShowsEveryThumbnailAndNameInTheSavedColumns() throws Exception {
        WallpaperListFragment list = openNature();
        // With no saved setting the list shows two columns.
        assertEquals(2, columns(list));
        for (int i = 0; i < 2; i++) {
            View card = list.recyclerView.findViewHolderForAdapterPosition(i).itemView;
            assertNotNull(((ImageView) card.findViewById(R.id.wall_image)).getDrawable());
        }
        // A saved 1 gives a plain one-column list, and a saved 7 is expected to show as 3 columns.
        PreferenceUtils.setWallColumns(RuntimeEnvironment.getApplication(), 1);
        assertEquals(1, columns(openNature()));
        PreferenceUtils.setWallColumns(RuntimeEnvironment.getApplication(), 7);
        assertEquals(3, columns(openNature()));
    }

    @Test
    public void theColumnsDialogChecksTheCountAndAChoiceRebuildsTheList() throws Exception {
        WallpaperListFragment list = openNature();
        RoboMenu menu = new RoboMenu(main);
        // Preparing the menu twice must still leave one item, so repeated prepares don't add
        // duplicates.
        list.onPrepareOptionsMenu(menu);
        list.onPrepareOptionsMenu(menu);
        assertEquals(1, menu.size());
        assertEquals("Columns", menu.findItem(R.id.menu_item_columns).getTitle());
        assertTrue(list.onOptionsItemSelected(menu.findItem(R.id.menu_item_columns)));

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The selected index is the column count minus one. Two columns check index 1, and
        // choosing index 2 below should store 3.
        assertEquals(1, dialog.getSelectedIndex());
        dialog.setSelectedIndex(2);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(3, PreferenceUtils.getWallColumns(main));
        // The fragment is looked up again because the choice rebuilds the list.
        assertEquals(3, columns(listFragment()));
    }

    @Test
    public void theLongPressHintShowsUntilItsDismissIsTapped() throws Exception {
        openNature();
        final View decor = main.getWindow().getDecorView();
        // The first open shows the hint.
        waitFor(() -> texts(decor).contains("Long press thumb to quick apply"));
        openNature();
        View root = main.getWindow().getDecorView();
        // Without a dismiss tap, the next open shows the hint again.
        waitFor(() -> texts(root).contains("Dismiss"));
        findText(root, "Dismiss").performClick();
        assertTrue(PreferenceUtils.isSnackHidden(main));
        openNature();
        // Idling first gives any hint time to be posted, so checking for its absence means
        // something.
        shadowOf(getMainLooper()).idle();
        assertFalse(texts(main.getWindow().getDecorView()).contains("Long press thumb to quick apply"));
    }

    /**
     * Depth-first search of the view tree. It returns the first TextView whose text matches
     * exactly, or null if none does.
     */
    private static View findText(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aLongPressDownloadsAndAppliesTheWallpaperAndCancelStopsIt() throws Exception {
        WallpaperListFragment list = openNature();
        WallpaperManager wallpapers = WallpaperManager.getInstance(main);

        // Position 1 is Meadow.
        list.recyclerView.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        MaterialDialog downloading = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Downloading wallpaper", downloading.getTitleView().getText().toString());
        // Cancel on the download dialog has to close it before any wallpaper is set.
        downloading.getActionButton(DialogAction.NEGATIVE).performClick();
        // The sleep and idle give the cancelled work time to run its course before checking that
        // no system wallpaper was set.
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        assertFalse(downloading.isShowing());
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));

        list.recyclerView.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        waitFor(() -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("Wallpaper Meadow has been applied"));
        // By now the latest dialog is the apply step, which has already closed after success.
        MaterialDialog applying = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Applying wallpaper", applying.getTitleView().getText().toString());
        assertFalse(applying.isShowing());

        // Pointing Forest at a URL that fails takes the download-error path: a failure message
        // shows and the dialog closes.
        list.wallpapers.get(0).url = SERVER + "none.png";
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        MaterialDialog failing = (MaterialDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("Wallpaper Forest could not be downloaded"));
        assertFalse(failing.isShowing());
    }

    @Test
    public void tappingAThumbnailOpensItFullScreen() throws Exception {
        WallpaperListFragment list = openNature();
        list.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // A plain tap starts the full-screen activity, which gets the tapped Wallpaper as a
        // serializable extra under that key.
        Intent full = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperFullActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("Meadow", ((Wallpaper) full.getSerializableExtra("wallpaper_activity_data")).name);
    }
}
