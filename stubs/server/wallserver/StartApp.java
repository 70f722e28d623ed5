/*
 * Stand-in for the device and its launcher: starts the stand-in wallpaper server, then the app
 * under Robolectric as the launcher does (LauncherActivity), or with -Dscreen=home as the "set
 * wallpaper" chooser does (HomeActivity with ACTION_SET_WALLPAPER). It waits for the categories,
 * prints what the screen shows and saves a PNG of it as target/screen-<screen>.png.
 */
package wallserver;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zalnolia.me.murum.HomeActivity;
import com.zalnolia.me.murum.LauncherActivity;
import com.zalnolia.me.murum.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        WallpaperServer.start(new File("stubs/server/www"));
        String screen = System.getProperty("screen", "main");
        final Activity activity;
        if (screen.equals("home")) {
            Intent chooser = new Intent(Intent.ACTION_SET_WALLPAPER).setClassName("com.zalnolia.me.murum", HomeActivity.class.getName());
            activity = Robolectric.buildActivity(HomeActivity.class, chooser).setup().get();
        } else {
            Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            Intent next = shadowOf(launcher).getNextStartedActivity();
            activity = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        }
        final View root = activity.getWindow().getDecorView();
        // The launcher's screen lists the categories; the chooser's opens the first one's wallpapers
        final String shown = screen.equals("home") ? "Forest" : "City";
        AppTest.waitFor(() -> AppTest.texts(root).contains(shown));
        Thread.sleep(500);
        AppTest.waitFor(() -> true);

        System.out.println("Title: " + activity.getTitle());
        System.out.println("Screen shows: " + AppTest.texts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen-" + screen + ".png");
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Saved " + png);
    }
}
