/*
 * Exercises the drawer's Settings, Contact, About, Rate and More entries on HomeActivity started
 * as the wallpaper chooser. choose drives a settings dialog from start to end and returns the row
 * it opened with. Each settings test therefore checks both the stored value that the dialog read
 * back and what the app does with the new choice. tapAll collects the data strings of the
 * activities that were started, and labels collects the event labels the tracker sent.
 */
package com.zalnolia.me.murum;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnolia.me.murum.util.ApplyTheme;
import com.zalnolia.me.murum.util.PreferenceUtils;
import com.zalnolia.me.murum.wallpaper.WallpaperListFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DrawerScreensTest extends AppTest {

    /**
     * Opens Settings from the drawer, then the entry's dialog, picks the choice and taps OK.
     * Returns the choice that the dialog had checked when it opened.
     */
    private static int choose(HomeActivity home, int entry, int choice) {
        // Drawer row 2 is Settings; row 0 is the header, as the label list in HomeActivityTest
        // shows.
        tapDrawer(home, 2);
        shown(home).getView().findViewById(entry).performClick();
        // Idles the looper so that the dialog fragment shown by the click exists before
        // getLatestDialog is read.
        shown(home);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        // This is read before setItemChecked, so it reflects the dialog's current(): for example 1
        // for the two columns stored by default.
        int checked = choices.getCheckedItemPosition();
        choices.setItemChecked(choice, true);
        // ChoiceDialog reads the checked position when OK is tapped, so setItemChecked is enough
        // and no row click is needed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shown(home);
        return checked;
    }

    private static RecyclerView wallpaperList(HomeActivity home) throws Exception {
        // Waiting for "Meadow" as a text means the rows are bound, not just the fragment attached.
        waitFor(() -> shown(home) instanceof WallpaperListFragment && texts(shown(home).getView()).contains("Meadow"));
        return (RecyclerView) shown(home).getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void theChosenThemeIsStoredAndUsedFromTheNextStart() throws Exception {
        HomeActivity home = chooser();
        // The theme starts at 0 and choice 1 is stored.
        assertEquals(0, choose(home, R.id.settings_theme, 1));
        assertEquals(1, ApplyTheme.getSharedPref(home));

        // A new activity applies the stored theme when it is created, so the checks below use the
        // new activity rather than home.
        HomeActivity next = chooser();
        TypedValue light = new TypedValue();
        next.getTheme().resolveAttribute(R.attr.isLightTheme, light, true);
        // isLightTheme resolving to 0 marks a dark theme, and case 1 of CardColorUtility gives the
        // cards card_dark.
        assertEquals(0, light.data);
        ListView drawer = (ListView) next.findViewById(R.id.left_drawer);
        // Row 1 is Wallpapers; its label is white under this theme.
        TextView row = (TextView) drawer.getAdapter().getView(1, null, drawer).findViewById(R.id.navmenuitem_label);
        assertEquals(next.getResources().getColor(R.color.white), row.getCurrentTextColor());
        CardView card = (CardView) wallpaperList(next).getChildAt(0).findViewById(R.id.cardview1);
        assertEquals(next.getResources().getColor(R.color.card_dark), card.getCardBackgroundColor().getDefaultColor());
    }

    @Test
    public void theChosenColumnsAreStoredAndTheWallpaperListShowsThem() throws Exception {
        HomeActivity home = chooser();
        wallpaperList(home);
        // Two stored columns show as choice 1; picking choice 0 stores 1 column, which matches the
        // which + 1 mapping of ColumnCount.
        assertEquals(1, choose(home, R.id.settings_columns, 0));
        assertEquals(1, PreferenceUtils.getWallColumns(home));
        // Reopening Wallpapers rebuilds the list. The layout manager's class is compared exactly
        // because a GridLayoutManager is also a LinearLayoutManager.
        tapDrawer(home, 1);
        assertTrue(wallpaperList(home).getLayoutManager().getClass() == LinearLayoutManager.class);
    }

    @Test
    public void theAppIconIsHiddenAndShownAfterItsConfirmation() throws Exception {
        HomeActivity home = chooser();
        PackageManager packages = home.getPackageManager();
        ComponentName launcher = new ComponentName(home, LauncherActivity.class);

        // Choosing 0 (hide) opens confirmation dialog 0; its Cancel leaves the launcher component
        // in its default state.
        choose(home, R.id.settings_icon, 0);
        confirm(home, 0, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, packages.getComponentEnabledSetting(launcher));
        // Only the positive button of the confirmation disables LauncherActivity.
        choose(home, R.id.settings_icon, 0);
        confirm(home, 0, DialogInterface.BUTTON_POSITIVE);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, packages.getComponentEnabledSetting(launcher));

        // The stored value is now 0, so the dialog opens with hide checked. Showing the icon again
        // goes through dialog 1 and sets the component explicitly to enabled rather than back to
        // default.
        assertEquals(0, choose(home, R.id.settings_icon, 1));
        confirm(home, 1, DialogInterface.BUTTON_POSITIVE);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packages.getComponentEnabledSetting(launcher));
    }

    private static void confirm(HomeActivity home, int dialog, int button) {
        ((AlertDialog) shadowOf(home).getDialogById(dialog)).getButton(button).performClick();
        shown(home);
    }

    private static List<String> tapAll(HomeActivity home, int... ids) {
        List<String> opened = new ArrayList<String>();
        for (int id : ids) {
            home.findViewById(id).performClick();
            // getNextStartedActivity removes the intent it returns, so each loop step reads the
            // activity started by its own click; a click that starts nothing gives null here.
            opened.add(shadowOf(home).getNextStartedActivity().getDataString());
        }
        return opened;
    }

    private static List<String> labels() {
        List<String> labels = new ArrayList<String>();
        for (java.util.Map<String, String> hit : ThemeApp.getGaTracker().sent) {
            // Only event hits are kept; their "&el" values are the labels asserted below.
            if ("event".equals(hit.get("&t"))) {
                labels.add(hit.get("&el"));
            }
        }
        return labels;
    }

    @Test
    public void contactAndAboutOpenTheirPagesAndCountEachTap() throws Exception {
        HomeActivity home = chooser();
        wallpaperList(home);
        // Cleared after the list has loaded, so hits sent while the first screen opened don't come
        // before the tap labels.
        ThemeApp.getGaTracker().sent.clear();
        // Row 4 is Contact; its two buttons open the URLs held in the app's strings.
        tapDrawer(home, 4);
        assertEquals(Arrays.asList(home.getString(R.string.app_gplus), home.getString(R.string.app_twitter)),
                tapAll(home, R.id.gplus, R.id.twitter));
        // Row 5 is About; the six expected labels follow tap order across both pages.
        tapDrawer(home, 5);
        assertEquals(Arrays.asList("http://sampledev.example/", "market://search?q=pub:SampleDev",
                "http://www.twitter.com/sampledev", "https://plus.google.com/+SampleDev/posts"),
                tapAll(home, R.id.visitbigdxblog, R.id.visitbigdxthemes, R.id.followbigdx, R.id.gplusbigdx));
        assertEquals(Arrays.asList("visit_gplus", "visit_twitter", "visit_sampledev_blog", "visit_sampledev_playstore",
                "follow_sampledev", "gplus_sampledev"), labels());
    }

    @Test
    public void rateAndMoreOpenTheStoreOrSayThereIsNone() throws Exception {
        HomeActivity home = chooser();
        // Row 6 is Rate and row 7 is More; with activity checking off, Robolectric records every
        // started intent.
        tapDrawer(home, 6);
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=com.zalnolia.me.murum", rate.getDataString());
        tapDrawer(home, 7);
        assertEquals("https://play.google.com/store/apps/developer?id=SampleDev", shadowOf(home).getNextStartedActivity().getDataString());

        // With checkActivities on, starting an intent that no activity resolves throws, so Rate
        // starts nothing and a toast is shown instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tapDrawer(home, 6);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Cannot Find Play Store to open", ShadowToast.getTextOfLatestToast());
        tapDrawer(home, 5);
        home.findViewById(R.id.visitbigdxthemes).performClick();
        // Two toasts: Rate's, then the one from About's store button, which hits the same missing
        // store.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
