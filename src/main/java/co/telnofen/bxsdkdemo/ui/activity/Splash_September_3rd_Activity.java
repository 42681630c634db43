/*
 * Startup screen that asks a remote config endpoint which screen to open, then finishes itself.
 * bindEvent sends a GET through HttpUtil and parses the reply into ControlerBean. WebViewActivity
 * opens only when the request succeeds, the bean reports success, the url is non-empty and starts
 * with "http", and showWeb equals "1"; every other outcome, including a failed request, opens
 * MainActivity.
 */
package co.telnofen.bxsdkdemo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import co.telnofen.bxsdkdemo.R;
import co.telnofen.bxsdkdemo.base.BaseActivity;
import co.telnofen.bxsdkdemo.model.ControlerBean;
import co.telnofen.bxsdkdemo.net.nohttp.HttpUtil;
import co.telnofen.bxsdkdemo.util.GsonUtil;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

public class Splash_September_3rd_Activity extends BaseActivity {

    /**
     * Kept so the intents built inside the response callbacks have a Context.
     */
    private Context context;

    @Override
    protected int layoutInit() {
        return R.layout.activity_splash_september_3rd;
    }

    @Override
    protected void bindEvent() {

        context = this;

        String url = "https://config.example:8080/biz/getAppConfig?appid=YOUR_APP_ID";

        // The what value 0 comes back in both callbacks to identify this request.
        HttpUtil.getInstance().request(0, new StringRequest(url, RequestMethod.GET), new SimpleResponseListener<String>() {

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);


                ControlerBean interfaceBean = GsonUtil.fromJson(response.get(), ControlerBean.class);
                // A null bean, e.g. from a body that does not parse, and a bean whose success flag
                // is false both fall through to MainActivity.
                if (interfaceBean != null && interfaceBean.isSuccess()) {
                    String showWeb = interfaceBean.getAppConfig().getShowWeb();
                    String url = interfaceBean.getAppConfig().getUrl();

                    if (!TextUtils.isEmpty(url)) {
                        if (url.startsWith("http")) {

                            // Only the exact string "1" opens the web screen; e.g. "0" leads to
                            // MainActivity.
                            if (!showWeb.equals("1")) {
                                gotoMainActivity();
                            } else {
                                gotoWebActivity(url);

                            }
                        } else {
                            gotoMainActivity();
                        }


                    } else {
                        gotoMainActivity();

                    }

                } else {
                    gotoMainActivity();

                }


            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                gotoMainActivity();
            }


        });


    }

    private void gotoMainActivity() {

        Intent intent = new Intent(context, MainActivity.class);

        startActivity(intent);
        // Finishing removes the splash from the back stack, so back from the next screen does not
        // return here.
        finish();
    }

    private void gotoWebActivity(String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // The target screen receives the address under the extra key "url".
        intent.putExtra("url", url);
        startActivity(intent);
        finish();


    }
}
