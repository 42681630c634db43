/*
 * A support-library Fragment that declares no members of its own.
 */
package co.telnofen.bxsdkdemo.ui.fragment;

import android.support.v4.app.Fragment;

public class ZiXunFragment extends Fragment {
}
