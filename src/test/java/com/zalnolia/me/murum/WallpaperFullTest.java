/*
 * Tests WallpaperFullActivity against images served locally, with native graphics so that
 * decoding, scaling and Palette work on real pixels. open builds the activity for a wallpaper
 * named after the file with its first letter in capitals, whose url is that png on the server.
 * load also waits until the bitmap is set and the download flag is off. The tests cover the
 * download dialog, the size tier taken from screen size and density, failures, saving to the media
 * store, and cropping into the system wallpaper.
 */
package com.zalnolia.me.murum;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.graphics.Palette;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalnolia.me.murum.core.Wallpaper;
import com.zalnolia.me.murum.core.crop.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperFullTest extends AppTest {

    private static WallpaperFullActivity open(String name) {
        Wallpaper wallpaper = new Wallpaper();
        // For example, "neon" becomes "Neon", the name that saved files take, as in Meadow.png.
        wallpaper.name = name.substring(0, 1).toUpperCase() + name.substring(1);
        wallpaper.url = SERVER + name + ".png";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperFullActivity.class)
                .putExtra("wallpaper_activity_data", wallpaper);
        return Robolectric.buildActivity(WallpaperFullActivity.class, intent).setup().get();
    }

    private static WallpaperFullActivity load(String name) throws Exception {
        final WallpaperFullActivity full = open(name);
        // Waits for both the bitmap and the end of the download before a test reads sizes or taps
        // buttons.
        waitFor(() -> full.wallpaperBitmap != null && !full.isDownloading);
        return full;
    }

    private static int fabColor(Activity activity, int id) {
        return ((com.getbase.floatingactionbutton.FloatingActionButton) activity.findViewById(id)).getColorNormal();
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void anUncachedWallpaperShowsItsDownloadThenTakesItsColourAndTheScreensTier() throws Exception {
        // open rather than load, so that the dialog can be checked while the download is still
        // running.
        final WallpaperFullActivity full = open("neon");
        MaterialDialog dialog = full.loadingDialog;
        assertTrue(ShadowDialog.getShownDialogs().contains(dialog));
        waitFor(() -> !full.isDownloading);
        assertFalse(dialog.isShowing());
        long size = new File(WWW, "neon.png").length();
        // The total is the file length divided by 1000 with integer division: 25600 bytes show as
        // "25 KB".
        assertEquals(size / 1000 + " KB", ((TextView) dialog.getCustomView().findViewById(R.id.total)).getText().toString());
        assertNotNull(WallpaperFullActivity.photoView.getDrawable());

        // normal xxhdpi takes the large tier, scaled to cover it
        assertEquals(1080, full.wallpaperWidth);
        assertEquals(1920, full.wallpaperHeight);
        assertEquals(1080, full.wallpaperBitmap.getWidth());
        // The palette is computed here from the unscaled bitmap; the buttons take its vibrant
        // colour only after the activity's own palette work finishes, so the test polls.
        int vibrant = Palette.from(full.originalBitmap).generate().getVibrantSwatch().getRgb();
        waitFor(() -> fabColor(full, R.id.fab_apply) == vibrant);
        assertEquals(vibrant, fabColor(full, R.id.fab_save));
        assertEquals(vibrant, fabColor(full, R.id.fab_close));
    }

    @Test
    public void theWallpaperSizeFollowsTheScreensSizeAndDensity() throws Exception {
        // Width depends on size and density together: small-mdpi gives 480 while large-xhdpi gives
        // 1080.
        String[][] tiers = {{"small-mdpi", "480"}, {"xlarge-hdpi", "720"}, {"large-xhdpi", "1080"}, {"normal-xxxhdpi", "1440"}};
        WallpaperFullActivity full = null;
        for (String[] tier : tiers) {
            // setQualifiers changes the configuration for activities built afterwards, so each
            // load sees its tier's screen.
            RuntimeEnvironment.setQualifiers(tier[0]);
            full = load("dusk");
            // The qualifier is the assertion message, so a failure names its tier.
            assertEquals(tier[0], Integer.parseInt(tier[1]), full.wallpaperWidth);
        }
        // the largest tier keeps the image as it came
        assertSame(full.originalBitmap, full.wallpaperBitmap);
    }

    @Test
    public void cancellingTheDownloadOrAFailedLoadClosesTheScreen() throws Exception {
        WallpaperFullActivity full = open("dusk");
        // Cancel during the download finishes the activity and hides the dialog.
        full.loadingDialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(full.isFinishing());
        assertFalse(full.loadingDialog.isShowing());

        // A file the server doesn't have fails the download, which also finishes the screen.
        final WallpaperFullActivity missing = open("missing");
        waitFor(missing::isFinishing);
        assertFalse(missing.loadingDialog.isShowing());

        // a cached copy that fails to decode and to download again: no dialog was shown
        ImageLoader.getInstance().getDiskCache().save(SERVER + "broken.png", new ByteArrayInputStream(new byte[1]), null);
        final WallpaperFullActivity broken = open("broken");
        waitFor(broken::isFinishing);
    }

    @Test
    public void withoutConnectionItsDialogClosesTheScreen() throws Exception {
        // Offline, the activity shows a "No Connection" dialog; its OK finishes the screen, and
        // the first hit sent carries the same label.
        setConnected(false);
        WallpaperFullActivity full = open("neon");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("No Connection", dialog.getTitleView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(full.isFinishing());
        Map<String, String> hit = ThemeApp.getGaTracker().sent.get(0);
        assertEquals("No Connection", hit.get("&el"));
    }

    @Test
    public void saveWritesTheImageAndHandsItToTheMediaStore() throws Exception {
        final WallpaperFullActivity full = load("meadow");
        // Saving happens in the background, so the provider registered just after the click is in
        // place before the insert arrives.
        full.findViewById(R.id.fab_save).performClick();
        final File saved = new File(full.saveDirectory, "Meadow.png");
        MediaStoreRecorder mediaStore = Robolectric.setupContentProvider(MediaStoreRecorder.class, MediaStore.AUTHORITY);
        waitFor(() -> !mediaStore.inserted.isEmpty());
        // The inserted "_data" path is the saved file's, so the media-store row and the file
        // agree.
        assertEquals(saved.toString(), mediaStore.inserted.get(0).getAsString("_data"));
        // The saved copy has the served file's byte length.
        assertEquals(new File(WWW, "meadow.png").length(), saved.length());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Murum"), full.saveDirectory);
        // The first broadcast asks the media scanner to scan the file.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        // The confirmation appears as a view under the decor view, so texts finds it.
        waitFor(() -> texts(full.getWindow().getDecorView()).contains("Wallpaper saved to " + saved));
    }

    @Test
    public void cropAndApplyOpensTheCropScreenWhoseSaveSetsTheWallpaper() throws Exception {
        WallpaperFullActivity full = load("forest");
        // Apply writes the scaled image, starts the crop screen and finishes this activity.
        full.findViewById(R.id.fab_apply).performClick();
        waitFor(full::isFinishing);
        Intent crop = shadowOf(full).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        File png = new File(full.saveDirectory, "Forest.png");
        // Uri here is the helper below that builds a string, not android.net.Uri.
        assertEquals(Uri(png), crop.getData().toString());
        assertEquals(Uri(new File(full.saveDirectory, "Forest_crop.png")), crop.getParcelableExtra("output").toString());
        // the default screen is normal mdpi: the small tier
        assertEquals(480, crop.getIntExtra("aspect_x", 0));
        assertEquals(800, crop.getIntExtra("aspect_y", 0));
        assertEquals(480, crop.getIntExtra("max_x", 0));
        assertEquals(800, crop.getIntExtra("max_y", 0));
        // The image handed to the crop is the 480-wide tier, not the original.
        assertEquals(480, BitmapFactory.decodeFile(png.getPath()).getWidth());

        // Built from the same intent; its cancel finishes without setting a wallpaper, so the
        // system bitmap stays null.
        CropImageActivity cancelled = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        cancelled.findViewById(com.soundcloud.android.crop.R.id.btn_cancel).performClick();
        assertTrue(cancelled.isFinishing());
        WallpaperManager wallpapers = WallpaperManager.getInstance(cancelled);
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));

        final CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // Done counts once the crop screen has shown the image and its crop frame
        waitFor(() -> cropScreen.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick() && cropScreen.isSaving());
        // Saving the crop runs asynchronously; the screen finishes once it has written the crop
        // and set it as the wallpaper.
        waitFor(cropScreen::isFinishing);
        Bitmap wallpaper = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(wallpaper);
        // the crop is saved as a JPEG: forest's green, give or take its compression
        int pixel = wallpaper.getPixel(0, 0);
        // Each channel may differ by up to 4 from the expected value.
        assertEquals(0x2E, Color.red(pixel), 4);
        assertEquals(0x7D, Color.green(pixel), 4);
        assertEquals(0x32, Color.blue(pixel), 4);
    }

    /**
     * Gives the same string as a file URI for a plain absolute path whose characters need no
     * encoding.
     */
    private static String Uri(File file) {
        return "file://" + file;
    }

    @Test
    public void cancelInTheApplyingDialogStopsCropAndApply() throws Exception {
        WallpaperFullActivity full = load("forest");
        full.findViewById(R.id.fab_apply).performClick();
        // While its task runs, apply shows an "Applying wallpaper" dialog.
        MaterialDialog applying = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Applying wallpaper", applying.getTitleView().getText().toString());
        applying.getActionButton(DialogAction.NEGATIVE).performClick();
        // Cancel cancels downloadTask; the sleep and idle give a late result time to arrive, and
        // none starts the crop or finishes the screen.
        assertTrue(full.downloadTask.isCancelled());
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(full).getNextStartedActivity());
        assertFalse(full.isFinishing());

        // saveDirectory's parent is a plain file, so the folder can't be created: apply fails and
        // shows wallpaper_error while the screen stays open.
        full.saveDirectory = new File(temp.newFile(), "Murum");
        full.findViewById(R.id.fab_apply).performClick();
        waitFor(() -> texts(full.getWindow().getDecorView()).contains(full.getString(R.string.wallpaper_error)));
        assertNull(shadowOf(full).getNextStartedActivity());
        assertFalse(full.isFinishing());
    }
}
