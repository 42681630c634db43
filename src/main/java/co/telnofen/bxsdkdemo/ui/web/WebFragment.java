package co.telnofen.bxsdkdemo.ui.web;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A tab that shows its web page. */
public class WebFragment extends Fragment {

    private final String url;

    /**
     * Subclasses expose a public no-arg constructor that passes their url, since fragments are
     * recreated through one.
     */
    protected WebFragment(String url) {
        this.url = url;
    }

    /** A WebView that loads the url and keeps the links it follows inside the app. */
    public static WebView webView(Context context, String url) {
        WebView web = new WebView(context);
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(url);
        return web;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each view creation makes a new WebView that loads the url from the start.
        return webView(getActivity(), url);
    }
}
