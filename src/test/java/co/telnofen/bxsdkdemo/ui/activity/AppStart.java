/*
 * A smoke run of the whole start-up that prints what the first real screen shows and saves a
 * picture of it. SplashTest.follow drives the launcher to the intent it starts, and that activity
 * is then built under Robolectric. Native graphics mode lets drawing produce real pixels.
 */
package co.telnofen.bxsdkdemo.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import java.io.FileOutputStream;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start: runs the launcher with the config stand-in serving stubs/app-config.json, follows the splash. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Depth-first dump of the view tree: the text of each TextView and the last URL of each
     * WebView. It descends only into groups that are shown, so hidden tabs are left out.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println("  shows: " + ((TextView) view).getText());
        } else if (view instanceof WebView) {
            System.out.println("  page loaded: " + shadowOf((WebView) view).getLastLoadedUrl());
        }
        for (int i = 0; view instanceof ViewGroup && view.isShown() && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    public void start() throws Exception {
        HttpServer server = ConfigServer.start(Path.of("stubs/app-config.json"));
        Intent next = SplashTest.follow();
        // The server is stopped once the splash has its answer, freeing port 8080 for the next
        // test that starts one.
        server.stop(0);
        // The class comes from the intent's component, so whichever screen the config picked is
        // the one that gets built.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity front = Robolectric.buildActivity(screen, next).setup().get();
        // Runs everything posted during setup before the view tree is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("In front: " + screen.getSimpleName());
        View root = front.getWindow().getDecorView();
        print(root);
        // createBitmap needs a positive width and height, which the decor view has once setup()
        // has laid it out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream creates no missing folders, so target/ must exist. try-with-resources
        // closes the file even if compress throws.
        try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Screenshot: target/screen.png");
    }
}
