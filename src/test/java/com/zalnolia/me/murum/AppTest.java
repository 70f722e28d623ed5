/*
 * Base for the app's Robolectric tests. Before each test, WallpaperServer serves the www folder's
 * manifest and images, and the tracker's recorded hits are cleared. After each test, the image
 * loader is destroyed and the Volley queue is stopped. Subclasses start HomeActivity through
 * chooser, advance the main looper through shown, tapDrawer and waitFor, and read screens through
 * texts.
 */
package com.zalnolia.me.murum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import wallserver.WallpaperServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The app against the stand-in server, with helpers to wait for its work and read its screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final File WWW = new File("stubs/server/www");
    public static final String SERVER = "http://localhost:" + WallpaperServer.PORT + "/";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Before
    public void serveTheManifest() throws Exception {
        WallpaperServer.start(WWW);
        // Tests read hits by index, such as sent.get(0), so each test must start from an empty
        // list.
        ThemeApp.getGaTracker().sent.clear();
    }

    @After
    public void stopTheApp() {
        // Stops image loads and Volley requests begun by this test so that none of them delivers
        // into the next one.
        ImageLoader.getInstance().destroy();
        ThemeApp.getInstance().requestQueue.stop();
    }

    /** Serves the given manifest (or, for null, nothing: every fetch fails) from a new folder. */
    public void serve(String manifest) throws Exception {
        File folder = temp.newFolder();
        // With null, the new folder stays empty, so a request for manifest.json finds no file and
        // the app takes its retry path.
        if (manifest != null) {
            FileWriter writer = new FileWriter(new File(folder, "manifest.json"));
            writer.write(manifest);
            writer.close();
        }
        // Restarting points the server at the new folder; serveTheManifest calls the same method
        // with WWW to bring the default files back.
        WallpaperServer.start(folder);
    }

    public static void setConnected(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow replaces the active network info, so any connectivity check the app makes
        // sees this state.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /** Starts HomeActivity as the "set wallpaper" chooser does. */
    public static HomeActivity chooser() {
        Intent intent = new Intent(Intent.ACTION_SET_WALLPAPER).setClass(RuntimeEnvironment.getApplication(), HomeActivity.class);
        // setup() runs the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /** The fragment that the activity's content frame shows. */
    public static Fragment shown(FragmentActivity activity) {
        // Idling first runs pending main-looper tasks, so fragment transactions committed by
        // earlier clicks have taken effect before the lookup.
        shadowOf(getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Taps a row of HomeActivity's drawer. */
    public static void tapDrawer(Activity activity, int position) {
        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        // The listener receives the adapter's own id for the row, as a real tap would pass it.
        drawer.performItemClick(null, position, drawer.getAdapter().getItemId(position));
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline uses wall-clock time because the server and network threads run outside the
        // paused main looper.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            // The sleep lets background threads progress before the looper is advanced again; once
            // the deadline passes, the condition is checked one more time before fail.
            Thread.sleep(20);
        }
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        // A hidden view adds nothing, not even its children's texts, so texts on screens that are
        // gone or invisible don't leak into the result.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Depth-first: a view's own text comes before its children's, and empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
