/*
 * Initializes NoHttp with the application once per process, ahead of any activity.
 */
package co.telnofen.bxsdkdemo;

import android.app.Application;

import com.yanzhenjie.nohttp.NoHttp;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        NoHttp.initialize(this);
    }
}
