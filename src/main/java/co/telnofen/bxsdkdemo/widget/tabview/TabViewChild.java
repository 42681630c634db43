/*
 * Describes one tab for TabView: drawable resource ids for its selected and normal icons, its
 * label text and the fragment it shows. All fields are final and package-private.
 */
package co.telnofen.bxsdkdemo.widget.tabview;

import android.support.v4.app.Fragment;

public class TabViewChild {

    final int selectedIcon;
    final int normalIcon;
    final String title;
    final Fragment fragment;

    public TabViewChild(int selectedIcon, int normalIcon, String title, Fragment fragment) {
        this.selectedIcon = selectedIcon;
        this.normalIcon = normalIcon;
        this.title = title;
        this.fragment = fragment;
    }
}
