/*
 * Base for plain activities: onCreate sets the layout a subclass returns from layoutInit and only
 * then calls bindEvent, so views exist before listeners are bound. Each onResume registers the
 * activity with ProgressDialogUtil, so loading dialogs open on the screen in front.
 */
package co.telnofen.bxsdkdemo.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import co.telnofen.bxsdkdemo.util.ProgressDialogUtil;

public abstract class BaseActivity extends Activity {

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(layoutInit());
        bindEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProgressDialogUtil.setActivity(this);
    }

    protected abstract int layoutInit();

    protected abstract void bindEvent();

    public boolean isQQClientAvailable(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that exception is the only way this returns false.
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isValidIntent(Context context, Intent intent) {
        // True when at least one installed activity resolves the intent, so starting it will not
        // end in ActivityNotFoundException.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
