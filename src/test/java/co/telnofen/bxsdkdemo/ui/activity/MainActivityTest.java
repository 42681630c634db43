/*
 * Robolectric checks of MainActivity's tab screen: the labels, which fragment is visible and which
 * icon each label shows after a click, the page a web tab loads, and where the home button leads.
 */
package co.telnofen.bxsdkdemo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import co.telnofen.bxsdkdemo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    private TextView tab(int index) {
        // Child 1 of the TabView is the label bar (child 0 is the content frame), and label i is
        // bar child i.
        return (TextView) ((ViewGroup) main.mTabView.getChildAt(1)).getChildAt(index);
    }

    private boolean shows(TextView tab, int icon) {
        // Drawables loaded from the same resource share a ConstantState, so comparing the top
        // compound drawable (index 1) with a freshly loaded one tells which icon resource is
        // shown.
        return tab.getCompoundDrawables()[1].getConstantState() == main.getDrawable(icon).getConstantState();
    }

    @Test
    public void tabsShowTheirFragmentAndIcon() {
        for (int i = 0; i < 4; i++) {
            // The expected labels come in order from one space-separated string.
            assertEquals("首页 精选 趣谈 图摘".split(" ")[i], tab(i).getText().toString());
        }
        assertTrue(main.videoFragment.isVisible() && shows(tab(0), R.drawable.tab_home_press));
        tab(2).performClick();
        assertTrue(main.xY28FragmentWeb.isVisible() && main.videoFragment.isHidden());
        // The clicked tab switches to its pressed icon, and the home tab falls back to its normal
        // one.
        assertTrue(shows(tab(2), R.drawable.tab_chart_press2) && shows(tab(0), R.drawable.tab_home_normal));
    }

    @Test
    public void webTabLoadsItsPage() {
        tab(3).performClick();
        // The WebView is child 0 of the fragment's view.
        WebView page = (WebView) ((ViewGroup) main.eggs_function_Fragment.getView()).getChildAt(0);
        assertEquals("https://m.ifeng.com/", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void homeTabOpensTheRacingPage() {
        // The button is child 0 of child 0 of the home fragment's view.
        ViewGroup home = (ViewGroup) ((ViewGroup) main.videoFragment.getView()).getChildAt(0);
        home.getChildAt(0).performClick();
        assertEquals(FootballActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
