// Stand-in for NoHttp, which no registry serves.
package com.yanzhenjie.nohttp;

import android.content.Context;

public class NoHttp {

    private static Context context;

    public static void initialize(Context application) {
        context = application.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
