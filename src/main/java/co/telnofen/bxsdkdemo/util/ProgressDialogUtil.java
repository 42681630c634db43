/*
 * Keeps one loading dialog app-wide, on the activity last passed to setActivity. showLoading
 * dismisses any open dialog first, so at most one shows, and setActivity must have run before the
 * first showLoading.
 */
package co.telnofen.bxsdkdemo.util;

import android.app.Activity;
import android.app.ProgressDialog;

public class ProgressDialogUtil {

    private static Activity activity;
    private static ProgressDialog dialog;

    public static void setActivity(Activity front) {
        activity = front;
    }

    public static void showLoading() {
        dismiss();
        dialog = ProgressDialog.show(activity, null, "加载中…");
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
