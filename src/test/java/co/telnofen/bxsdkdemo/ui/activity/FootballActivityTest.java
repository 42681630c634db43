/*
 * Robolectric checks of FootballActivity: the racing page and its loading dialog, back-key and
 * offline handling, recovery after a load error, and the qq contact flow. Time moves by advancing
 * the main looper's clock (later), so delayed posts run without real waiting.
 */
package co.telnofen.bxsdkdemo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import co.telnofen.bxsdkdemo.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FootballActivityTest {

    /**
     * JUnit makes a new instance per test method, so each test gets its own activity, driven
     * through create, start and resume by setup().
     */
    private final FootballActivity football = Robolectric.buildActivity(FootballActivity.class).setup().get();
    /**
     * The racing-page WebView, looked up once and shared by every step below.
     */
    private final WebView web = football.findViewById(R.id.web_racing);

    private void later(long millis) {
        // Runs each main-looper task due within the span, e.g. later(200) runs any post delayed by
        // up to 200 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void racingPageLoadsCleansAndGuardsItsPage() {
        assertEquals("赛车时代", ((TextView) football.findViewById(R.id.top_text)).getText().toString());
        assertEquals(football.mUrl, shadowOf(web).getLastLoadedUrl());
        // After 200 ms a javascript: URL calling hideOther is loaded into the same page, so it
        // replaces mUrl as the last loaded URL.
        later(200);
        assertEquals("javascript:hideOther();", shadowOf(web).getLastLoadedUrl());

        // Robolectric's WebView fetches no pages, so the test calls the client's callbacks itself:
        // a page start must show the loading dialog and a page finish must dismiss it.
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, football.mUrl, null);
        assertTrue(ShadowProgressDialog.getLatestDialog().isShowing());
        client.onPageFinished(web, football.mUrl);
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());

        // View has no public getter for its key listener, so it is read by reflection from
        // mListenerInfo.mOnKeyListener.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(web, "mListenerInfo"), "mOnKeyListener");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With history, Back goes back one page (one goBack call). Without history, Back only
        // shows a press-again-to-exit toast.
        shadowOf(web).setCanGoBack(true);
        keys.onKey(web, KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        shadowOf(web).setCanGoBack(false);
        keys.onKey(web, KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());

        // A null active network makes the device offline. A touch on the page must then leave mUrl
        // as the last loaded URL and show a toast asking the user to check the connection.
        shadowOf((ConnectivityManager) football.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // A single ACTION_DOWN at (0, 0) with time 0 and no meta state.
        web.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(football.mUrl, shadowOf(web).getLastLoadedUrl());
        assertEquals("亲：请检查网络连接是否异常！！！", ShadowToast.getTextOfLatestToast());

        // Code -2 is WebViewClient.ERROR_HOST_LOOKUP. After the error the page is hidden, and the
        // next onResume makes it visible again and reloads it once.
        client.onReceivedError(web, -2, "offline", football.mUrl);
        assertEquals(View.GONE, web.getVisibility());
        // Called directly, outside the lifecycle controller, just to run the activity's resume
        // logic.
        football.onResume();
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    private void confirmQq() {
        // A tap on the qq view opens a confirmation AlertDialog. Its positive button goes ahead,
        // and later(0) runs whatever that click posted.
        football.findViewById(R.id.qq).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        later(0);
    }

    @Test
    public void qqServiceOpensQqOnlyWhereInstalled() {
        // With no qq client installed, confirming only shows a toast that suggests installing it
        // first.
        confirmQq();
        assertEquals("检查到您未安装qq，请先到appstore搜索下载？", ShadowToast.getTextOfLatestToast());

        // The client counts as installed once the package is registered and one of its activities
        // has a VIEW filter for the mqqwpa scheme, so both a package lookup and intent resolution
        // succeed.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        ComponentName chat = new ComponentName(qq.packageName, "Chat");
        IntentFilter filter = new IntentFilter("android.intent.action.VIEW");
        filter.addDataScheme("mqqwpa");
        PackageManager packageManager = football.getPackageManager();
        shadowOf(packageManager).installPackage(qq);
        shadowOf(packageManager).addActivityIfNotPresent(chat);
        shadowOf(packageManager).addIntentFilterForActivity(chat, filter);
        confirmQq();
        // The started intent must carry an mqqwpa URI whose uin query parameter is one of the
        // numbers in the R.array.qq resource.
        Uri chatUri = shadowOf(football).getNextStartedActivity().getData();
        assertEquals("mqqwpa", chatUri.getScheme());
        String[] numbers = football.getResources().getStringArray(R.array.qq);
        assertTrue(Arrays.asList(numbers).contains(chatUri.getQueryParameter("uin")));
        // One second later a toast explains that the other side must be added as a friend before
        // messages can be sent.
        later(1000);
        assertEquals("您需要添加对方为好友，才能给对方发送会话消息。", ShadowToast.getTextOfLatestToast());
    }
}
