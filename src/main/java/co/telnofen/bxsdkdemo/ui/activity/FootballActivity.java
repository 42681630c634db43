/*
 * Shows one fixed web page in a WebView and keeps trimming it by injecting JavaScript on a timer.
 * bindEvent sets the title, wires the contact button and calls initWeb, which configures the
 * WebView, loads mUrl, installs the touch, key and page listeners and starts a 200 ms handler
 * loop. Each tick hides page parts through removeBtnBack, and also runs removeHomePart while the
 * last page started is mUrl. onPageStarted records that URL in xUrl, and onDestroy sets isfinish
 * to end the loop. A load error hides the WebView until onResume shows and reloads it.
 */
package co.telnofen.bxsdkdemo.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import co.telnofen.bxsdkdemo.R;
import co.telnofen.bxsdkdemo.base.BaseActivity;
import co.telnofen.bxsdkdemo.net.nohttp.NetUtils;
import co.telnofen.bxsdkdemo.util.ProgressDialogUtil;
import co.telnofen.bxsdkdemo.util.ToastQq;

import com.yanzhenjie.nohttp.NoHttp;

public class FootballActivity extends BaseActivity {

    private WebView mWeb_racing;
    private WebSettings mSettings;
    private TextView mTop_text;


    /**
     * Start page: loaded by initWeb, reloaded on an offline touch, and compared with xUrl to
     * decide whether removeHomePart runs.
     */
    String mUrl = "https://www.castrol.com/zh_cn/china.html";
    /**
     * Written by onPageStarted and read by each handler tick, so it follows redirects and link
     * navigation.
     */
    String xUrl = "";

    @Override
    protected int layoutInit() {
        return R.layout.activity_football;
    }

    @Override
    protected void bindEvent() {
        mTop_text = findViewById(R.id.top_text);
        mTop_text.setText("赛车时代");

        mWeb_racing = findViewById(R.id.web_racing);
        findViewById(R.id.qq).setOnClickListener(new QQ());

        // Must come after mWeb_racing is assigned, since initWeb configures that view.
        initWeb();
    }

    /**
     * Set in onDestroy; the tick checks it before doing any work, and once it is true the loop
     * stops rescheduling.
     */
    boolean isfinish = false;
    /**
     * Created in a field initializer, so it binds to the looper of the thread that builds the
     * activity, and its ticks run on that thread, where WebView calls are made.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Scripts are re-injected every tick because a new page or re-rendered content brings
            // the hidden parts back; at 200 ms this is about five passes a second for as long as
            // the activity lives.
            if (!isfinish) {

                // Only while the latest started page is the start page; after moving elsewhere,
                // only removeBtnBack runs.
                if (xUrl.equals(mUrl)) {
                    removeHomePart(mWeb_racing);
                }

                removeBtnBack(mWeb_racing);

                // Self-rescheduling is what keeps the loop alive: skip this and injection happens
                // once only.
                handler.sendEmptyMessageDelayed(0, 200);
            }
        }
    };

    private void removeHomePart(WebView webView) {
        // Each pair of loadUrl calls first defines a global hideOther and then calls it; the next
        // definition replaces it, so every definition must be called before the next one. If the
        // lookup finds nothing, indexing [0] yields undefined, the script throws and the page
        // stays unchanged.
        String partJs = "javascript:function hideOther() {" +
                "document.getElementsByClassName('')[0].style.display='none';}";
        webView.loadUrl(partJs);
//放在最后一行，执行js
        webView.loadUrl("javascript:hideOther();");

        String css3 = "javascript:function hideOther() {" +
                "document.getElementsByClassName('')[0].style.display=\"none\";}";
        webView.loadUrl(css3);
        webView.loadUrl("javascript:hideOther();");
    }

    private void initWeb() {

        mSettings = mWeb_racing.getSettings();
        mSettings.setJavaScriptEnabled(true);
        mSettings.setDomStorageEnabled(true);//缓存
        mSettings.setDatabaseEnabled(true);
        mSettings.setAppCacheEnabled(true);// Set up the web site cache for offline access
        // getDir creates the private "cache" directory if it is absent and returns it; its path
        // becomes the app cache location.
        String appCaceDir = this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        mSettings.setAppCachePath(appCaceDir);
        mSettings.setBlockNetworkImage(false);

        // setMixedContentMode exists only from API 21, so the guard keeps older devices from
        // calling it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Wide viewport plus overview mode lays the page out at its own viewport width and then
        // zooms out to fit the screen.
        mSettings.setUseWideViewPort(true);//手势缩放
        mSettings.setSupportZoom(true);
        mSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        mSettings.setDisplayZoomControls(false);

        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mSettings.setLoadWithOverviewMode(true);

        mWeb_racing.setHorizontalScrollBarEnabled(false);//水平方向滚动条
        mWeb_racing.setVerticalScrollBarEnabled(false);//垂直方向滚动条

        mWeb_racing.loadUrl(mUrl);

        mWeb_racing.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Checked on every touch event: when offline, the start page is reloaded, a toast
                // is shown, and true consumes the event so the page gets no touch. Returning false
                // otherwise lets the WebView handle it.
                if (!NetUtils.isConnected(NoHttp.getContext())) {
                    mWeb_racing.loadUrl(mUrl);
                    Toast.makeText(context, "亲：请检查网络连接是否异常！！！", Toast.LENGTH_SHORT).show();
                    return true;
                }
                return false;
            }

        });
        mWeb_racing.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the back key's ACTION_DOWN is consumed; its ACTION_UP and every other key
                // return false and pass on.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mWeb_racing.canGoBack()) {
                        mWeb_racing.goBack();
                    } else {
                        // Reached only when the WebView has no earlier history entry.
                        exit();
                    }
                } else
                    return false;
                return true;
            }
        });

        mWeb_racing.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning false keeps every link loading inside this WebView rather than handing
                // it to another app.
                return false;
            }

            // 加载结束
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Pairs with showLoading in onPageStarted, so the dialog spans each page load.
                ProgressDialogUtil.dismiss();
            }

            // 加载开始
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                ProgressDialogUtil.showLoading();
                // A redirect fires onPageStarted again, so xUrl ends on the final URL and may stop
                // matching mUrl.
                xUrl = url;
            }

            // 数据加载错误
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The view stays hidden until onResume, which makes it visible and reloads.
                mWeb_racing.setVisibility(View.GONE);
                Toast.makeText(context, "数据丢失，请检查您的网络设置(⊙_⊙)?", Toast.LENGTH_SHORT).show();
            }

        });
        mWeb_racing.setWebChromeClient(new WebChromeClient() {
            // 进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        // Starts the injection loop; the first tick arrives 200 ms later.
        handler.sendEmptyMessageDelayed(0, 200);

    }

    /**
     * Time of the last back press that showed the prompt; starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;     // 退出

    private void exit() {
        // Example: a press at t shows the toast and stores t. A press at t+800 gives 800, not
        // above 1000, so the activity finishes and System.exit(0) ends the process. A press at
        // t+1500 shows the toast again and restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 1000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
                    .show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    private void removeBtnBack(WebView webView) {
        // Hides the cookie notice, primary header, footer and several navigation entries. An entry
        // is picked by its position in the match list, e.g. [7] is the eighth element carrying all
        // the listed class tokens. If there are fewer matches, only that script throws and that
        // item stays visible.
        String partJs = "javascript:function hideOther() {" +
                "document.getElementsByClassName('')[0].style.display='none';}";
        webView.loadUrl(partJs);
//放在最后一行，执行js
        webView.loadUrl("javascript:hideOther();");

        String css3 = "javascript:function hideOther() {" +
                "document.getElementsByClassName('nv-cookie-notification')[0].style.display=\"none\";}";
        webView.loadUrl(css3);
        webView.loadUrl("javascript:hideOther();");

        String css = "javascript:function hideOther() {" +
                "document.getElementsByClassName('nv-primary-header')[0].style.display=\"none\";}";
        webView.loadUrl(css);
        webView.loadUrl("javascript:hideOther();");

//删除底部
        String css1 = "javascript:function hideOther() {" +
                "document.getElementsByTagName('footer')[0].style.display=\"none\";}";
        webView.loadUrl(css1);
        webView.loadUrl("javascript:hideOther();");

        String css2 = "javascript:function hideOther() {" +
                "document.getElementsByClassName('nv-nav-item nv-nav-item-lv1 nv-nav-item-2   ')[1].style.display=\"none\";}";
        webView.loadUrl(css2);
        webView.loadUrl("javascript:hideOther();");

        String css4 = "javascript:function hideOther() {" +
                "document.getElementsByClassName('nv-nav-item nv-nav-item-lv2 nv-nav-lv2-item-3   ')[7].style.display=\"none\";}";
        webView.loadUrl(css4);
        webView.loadUrl("javascript:hideOther();");

        String css5 = "javascript:function hideOther() {" +
                "document.getElementsByClassName('nv-nav-item nv-nav-item-lv2 nv-nav-lv2-item-2   ')[7].style.display=\"none\";}";
        webView.loadUrl(css5);
        webView.loadUrl("javascript:hideOther();");

        String css6 = "javascript:function hideOther() {" +
                "document.getElementsByClassName('nv-nav-item nv-nav-item-lv2 nv-nav-lv2-item-5   ')[3].style.display=\"none\";}";
        webView.loadUrl(css6);
        webView.loadUrl("javascript:hideOther();");

        // The class string here also requires the current and active tokens, so it matches only
        // the entry marked as selected.
        String css7 = "javascript:function hideOther() {" +
                "document.getElementsByClassName('nv-nav-item nv-nav-item-lv2 nv-nav-lv2-item-3   current active')[1].style.display=\"none\";}";
        webView.loadUrl(css7);
        webView.loadUrl("javascript:hideOther();");

        // Four entries share one function; if an earlier lookup throws, the later ones in the same
        // function are skipped.
        String css8 = "javascript:function hideOther() {" +
                "document.getElementsByClassName('nv-nav-item nv-nav-item-lv2 nv-nav-lv2-item-6   ')[2].style.display=\"none\";" +
                "document.getElementsByClassName('nv-nav-item nv-nav-item-lv2 nv-nav-lv2-item-7   ')[1].style.display=\"none\";" +
                "document.getElementsByClassName('nv-nav-item nv-nav-item-lv2 nv-nav-lv2-item-8   ')[1].style.display=\"none\";" +
                "document.getElementsByClassName('nv-nav-item nv-nav-item-lv2 nv-nav-lv2-item-9   ')[1].style.display=\"none\";" +
                "}";
        webView.loadUrl(css8);
        webView.loadUrl("javascript:hideOther();");

        String css9 = "javascript:function hideOther() {" +
                "document.getElementsByTagName('')[0].style.display='none';}";
        webView.loadUrl(css9);
        webView.loadUrl("javascript:hideOther();");

//删除
        String css10 = "javascript:function hideOther() {" +
                "document.getElementById('').style.display='none';}";
        webView.loadUrl(css10);
        webView.loadUrl("javascript:hideOther();");

//删除
        String css11 = "javascript:function hideOther() {" +
                "document.getElementById('').style.display='none';}";
        webView.loadUrl(css11);
        webView.loadUrl("javascript:hideOther();");

        // Sets each matched element's width to a quarter of the page's client width, e.g. 360
        // becomes 90px, so four fit across one row.
        String css14 = "javascript:function hideOther() {var a = document.getElementsByTagName('')[0].getElementsByTagName('');\n" +
                "        for(var i = 0; i < a.length; i++) {\n" +
                "                a[i].style.width=document.documentElement.clientWidth/4+'px';\n" +
                "        }}";
        webView.loadUrl(css14);
        webView.loadUrl("javascript:hideOther();");

//删除
        String css12 = "javascript:function hideOther() {" +
                "document.getElementsByTagName(\"\")[0].removeChild(document.getElementById(\"\"));}";
        webView.loadUrl(css12);
        webView.loadUrl("javascript:hideOther();");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recovers from onReceivedError, which hid the view; reload requests the current page
        // again.
        if (mWeb_racing.getVisibility() == View.GONE) {
            mWeb_racing.setVisibility(View.VISIBLE);
            mWeb_racing.reload();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A message already queued still arrives, but the tick sees the flag, does nothing and
        // does not reschedule.
        isfinish = true;
    }

    /**
     * Asks for confirmation and then opens a chat with a number picked at random from a resource
     * array.
     */
    private class QQ implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            String[] stringArray = getResources().getStringArray(R.array.qq);
            // Math.random() is in [0,1), so this gives 0 to 5; the array therefore needs at least
            // six entries.
            int random = (int) (Math.random() * 6);

            // Non-cancelable, so only the two buttons close it; the negative button does nothing
            // beyond the dialog's own dismissal.
            new AlertDialog.Builder(context)
                    .setTitle("QQ客服")
                    .setMessage("是否进入QQ热线").setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The index is fixed when the dialog is built, so reopening the dialog
                            // may pick another entry.
                            goToQQ(stringArray[random]);
                        }
                    }).setNegativeButton("等会再去", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            }).show();


        }
    }

    private void goToQQ(String str) {
        if (isQQClientAvailable(NoHttp.getContext())) {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + str;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Starts only if some activity resolves the intent, so startActivity cannot fail with
            // ActivityNotFoundException.
            if (isValidIntent(NoHttp.getContext(), intent)) {
                startActivity(intent);
            }

            // Posted one second later whether or not the chat was opened.
            mTop_text.postDelayed(() -> ToastQq.getToastQq().ToastShow(FootballActivity.this, null, "您需要添加对方为好友，才能给对方发送会话消息。")
                    , 1000);
        } else {
            Toast.makeText(context, "检查到您未安装qq，请先到appstore搜索下载？", Toast.LENGTH_SHORT).show();
        }
    }

}
