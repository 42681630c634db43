/*
 * Builds its two children in code: a content frame for fragments, then a bar for the labels.
 * setTabViewChild stores the tabs and FragmentManager, adds one clickable label per tab and
 * selects tab 0. Each click calls select, which in one transaction updates every label's icon and
 * adds, shows or hides each fragment, then runs the transaction at once.
 */
package co.telnofen.bxsdkdemo.widget.tabview;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** Shows the fragment of the selected tab above a bar of tabs, each an icon over its title. */
public class TabView extends LinearLayout {

    private final FrameLayout content;
    private final LinearLayout bar;
    /**
     * Set only by setTabViewChild; select reads both fields, so it must not run before that call.
     */
    private List<TabViewChild> children;
    private FragmentManager fragmentManager;

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new FrameLayout(context);
        // FragmentTransaction.add places fragments by container id, so the frame needs one;
        // generateViewId gives an id that is unique in the app.
        content.setId(generateViewId());
        // Height 0 with weight 1 gives the frame all the height the bar leaves over.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        bar = new LinearLayout(context);
        addView(bar);
    }

    public void setTabViewChild(List<TabViewChild> children, FragmentManager fragmentManager) {
        this.children = children;
        this.fragmentManager = fragmentManager;
        // Label i becomes bar child i, which select relies on when it calls bar.getChildAt(i). An
        // empty list adds no labels, and select(0) then commits an empty transaction.
        for (int i = 0; i < children.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(children.get(i).title);
            tab.setGravity(Gravity.CENTER);
            // The lambda can only capture an effectively final variable, so the loop counter is
            // copied.
            int index = i;
            tab.setOnClickListener(view -> select(index));
            // Width 0 with weight 1 splits the bar evenly, e.g. four tabs each take a quarter.
            bar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        select(0);
    }

    private void select(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < children.size(); i++) {
            TabViewChild child = children.get(i);
            // Icons go in the top slot (the argument order is left, top, right, bottom, and 0
            // means none): the selected icon for index, the normal icon for every other tab.
            boolean selected = i == index;
            ((TextView) bar.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(0,
                    selected ? child.selectedIcon : child.normalIcon, 0, 0);
            // Fragments are added on their first selection and afterwards only shown or hidden, so
            // each keeps its view and state. E.g. selecting 0 then 2: 0 is added; then 2 is added
            // and 0 hidden.
            if (selected && !child.fragment.isAdded()) {
                transaction.add(content.getId(), child.fragment);
            } else if (selected) {
                transaction.show(child.fragment);
            } else if (child.fragment.isAdded()) {
                // Only added fragments can be hidden; tabs never opened are skipped.
                transaction.hide(child.fragment);
            }
        }
        transaction.commit();
        // Runs the commit now instead of on a later main-loop pass, so right after select the
        // chosen fragment is added and visible, as MainActivityTest checks straight after a click.
        fragmentManager.executePendingTransactions();
    }
}
