/*
 * Drives Splash_September_3rd_Activity against a local HTTPS config server and checks which screen
 * it opens next. serve rewrites target/app-config.json, which ConfigServer reads on every request,
 * so a later call changes the answer without a restart. follow, which AppStart also uses, polls
 * until the splash starts another screen.
 */
package co.telnofen.bxsdkdemo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private static final Path CONFIGS = Path.of("target/app-config.json");
    private static HttpServer server;

    /** Has the config stand-in serve these configs by appid; null stops it. */
    private static void serve(String configs) throws Exception {
        if (configs == null) {
            server.stop(0);
            server = null;
            return;
        }
        // The file is written before any server starts, so the first request already finds it.
        Files.writeString(CONFIGS, configs);
        // Port 8080 can be bound only once at a time, so a new server starts only when none is
        // running.
        if (server == null) {
            server = ConfigServer.start(CONFIGS);
        }
    }

    private static String app(String config) {
        // Puts one config under the key YOUR_APP_ID, which the server matches against the
        // request's appid, e.g. app("{}") gives {"YOUR_APP_ID":{}}.
        return "{\"YOUR_APP_ID\":" + config + "}";
    }

    /** Starts the launcher, waits until it opens the next screen and returns that screen's intent. */
    static Intent follow() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(Splash_September_3rd_Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        // Polls at most 100 times at 50 ms, about 5 s, because the request runs on another thread.
        // Each idle delivers its posted answer and anything the splash schedules in turn.
        for (int i = 0; i < 100 && shadow.peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(splash.isFinishing());
        // peek leaves the intent in place, while get removes it and returns it.
        return shadow.getNextStartedActivity();
    }

    private static String opened(String configs) throws Exception {
        serve(configs);
        return follow().getComponent().getClassName();
    }

    @Test
    public void showWebOpensTheConfiguredPage() throws Exception {
        // showWeb "1" with an http URL must send the splash to WebViewActivity with that URL as
        // its extra.
        serve(app("{\"success\":true,\"appConfig\":{\"showWeb\":\"1\",\"url\":\"http://page.example/a\"}}"));
        Intent next = follow();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://page.example/a", next.getStringExtra("url"));
    }

    @Test
    public void webViewActivityLoadsItsUrl() {
        Intent intent = new Intent().putExtra("url", "http://page.example/b");
        Activity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // WebViewActivity's content view is the WebView itself, so it is child 0 of
        // android.R.id.content.
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://page.example/b", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void everyOtherAnswerOpensTheMainScreen() throws Exception {
        String main = MainActivity.class.getName();
        // Each of these lands on MainActivity: showWeb "0"; showWeb "1" with an ftp URL; no config
        // for the appid, answered with {"success":false}; a config that is a JSON string rather
        // than an object; and no server at all.
        assertEquals(main, opened(app("{\"success\":true,\"appConfig\":{\"showWeb\":\"0\",\"url\":\"http://a\"}}")));
        assertEquals(main, opened(app("{\"success\":true,\"appConfig\":{\"showWeb\":\"1\",\"url\":\"ftp://a\"}}")));
        assertEquals(main, opened("{}"));
        assertEquals(main, opened(app("\"not json\"")));
        assertEquals(main, opened(null));
    }
}
