/*
 * Builds its view in code rather than from a layout: a FrameLayout that fills the tab and holds
 * one button, labeled with the same title FootballActivityTest expects on the racing page.
 */
package co.telnofen.bxsdkdemo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import co.telnofen.bxsdkdemo.ui.activity.FootballActivity;

/** The home tab: its entry opens the racing page. */
public class VideoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Button entry = new Button(getActivity());
        entry.setText("赛车时代");
        entry.setOnClickListener(view -> startActivity(new Intent(getActivity(), FootballActivity.class)));
        FrameLayout page = new FrameLayout(getActivity());
        // WRAP_CONTENT with Gravity.CENTER keeps the button at its own size in the middle of the
        // page, rather than stretched over the frame.
        page.addView(entry, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return page;
    }
}
