/*
 * Base for fragment-hosting screens: onCreate sets the subclass layout, colors the status bar,
 * then runs the optional viewInit hook before bindEvent, so bindEvent can use views that viewInit
 * prepared.
 */
package co.telnofen.bxsdkdemo.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public abstract class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutInit());
        // setStatusBarColor takes a color value, not a resource id, and exists on Window from API
        // 21.
        getWindow().setStatusBarColor(setStatusBarColor());
        viewInit();
        bindEvent();
    }

    protected abstract int setStatusBarColor();

    protected abstract int layoutInit();

    protected abstract void bindEvent();

    protected void viewInit() {
    }

    protected Fragment getFragmentInstance(Class<? extends Fragment> fragmentClass) {
        try {
            return fragmentClass.newInstance();
        } catch (ReflectiveOperationException e) {
            // Reflection failures, such as a missing public no-argument constructor, become an
            // unchecked exception that carries the cause.
            throw new IllegalStateException(e);
        }
    }
}
