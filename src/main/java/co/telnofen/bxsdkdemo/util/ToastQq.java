/*
 * Shows text as a LENGTH_LONG toast through one shared instance reached by getToastQq.
 */
package co.telnofen.bxsdkdemo.util;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class ToastQq {

    private static final ToastQq INSTANCE = new ToastQq();

    public static ToastQq getToastQq() {
        return INSTANCE;
    }

    public void ToastShow(Context context, View view, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
