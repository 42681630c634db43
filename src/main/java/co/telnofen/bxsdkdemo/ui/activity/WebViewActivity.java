/*
 * Shows the page named by the "url" intent extra full screen, using WebFragment.webView directly
 * as the content view, with no fragment.
 */
package co.telnofen.bxsdkdemo.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import co.telnofen.bxsdkdemo.ui.web.WebFragment;

public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(WebFragment.webView(this, getIntent().getStringExtra("url")));
    }
}
