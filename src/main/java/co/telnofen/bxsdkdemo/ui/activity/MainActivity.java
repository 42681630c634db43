/*
 * Builds the main tab bar. The fragment fields are created through getFragmentInstance when the
 * activity object is constructed, so they already exist when bindEvent runs. bindEvent wraps
 * fragments in TabViewChild entries, each holding two icons, a label and a fragment, and passes a
 * list of entries to TabView together with the support FragmentManager.
 */
package co.telnofen.bxsdkdemo.ui.activity;

import android.support.v4.app.Fragment;

import co.telnofen.bxsdkdemo.R;
import co.telnofen.bxsdkdemo.base.BaseFragmentActivity;
import co.telnofen.bxsdkdemo.ui.fragment.ChartFargment;
import co.telnofen.bxsdkdemo.ui.fragment.QqFragment;
import co.telnofen.bxsdkdemo.ui.fragment.ReMenFragment;
import co.telnofen.bxsdkdemo.ui.fragment.VideoFragment;
import co.telnofen.bxsdkdemo.ui.fragment.ZiXunFragment;
import co.telnofen.bxsdkdemo.ui.web.Eggs_function_Fragment;
import co.telnofen.bxsdkdemo.ui.web.HomeFragmentWeb;
import co.telnofen.bxsdkdemo.ui.web.XY28FragmentWeb;
import co.telnofen.bxsdkdemo.widget.tabview.TabView;
import co.telnofen.bxsdkdemo.widget.tabview.TabViewChild;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseFragmentActivity {

    public TabView mTabView;

    /**
     * Field initializers run during construction, before any lifecycle callback, so every fragment
     * exists before bindEvent builds the tabs.
     */
    Fragment homeFragment = getFragmentInstance(HomeFragmentWeb.class);
    Fragment awardfragment = getFragmentInstance(ChartFargment.class);
    Fragment mineFragment = getFragmentInstance(ReMenFragment.class);
    Fragment qqFragment = getFragmentInstance(QqFragment.class);
    Fragment newfragment = getFragmentInstance(ZiXunFragment.class);
    Fragment videoFragment = getFragmentInstance(VideoFragment.class);
    Fragment eggs_function_Fragment = getFragmentInstance(Eggs_function_Fragment.class);//彩蛋网页
    Fragment xY28FragmentWeb = getFragmentInstance(XY28FragmentWeb.class);//28网页

    @Override
    protected int setStatusBarColor() {
        return 0;
    }

    @Override
    protected int layoutInit() {
        return R.layout.activity_main;
    }

    @Override
    protected void bindEvent() {
        mTabView = findViewById(R.id.mTabView);

        List<TabViewChild> tabViewChildList = new ArrayList<>();

        // Judging by the drawable names, the first icon is the selected state and the second the
        // normal one.
        TabViewChild tab1 = new TabViewChild(R.drawable.tab_topic_press1, R.drawable.tab_topic_normal1,
                "精选",
                homeFragment);
        TabViewChild tab4 = new TabViewChild(R.drawable.tab_home_press, R.drawable.tab_home_normal,
                "首页",
                videoFragment);
        TabViewChild tab2 = new TabViewChild(R.drawable.tab_zixun_press2, R.drawable.tab_zixun_normal2,
                "图摘",
                eggs_function_Fragment);

        TabViewChild tab7 =
                new TabViewChild(R.drawable.tab_chart_press2, R.drawable.tab_chart_normal2,
                        "趣谈",
                        xY28FragmentWeb);

        TabViewChild tab3 = new TabViewChild(R.drawable.wd02, R.drawable.wd01,
                "我的",
                mineFragment);

        TabViewChild tab5 = new TabViewChild(R.drawable.tab_lottery_press0, R.drawable.tab_lottery_normal0,
                "运营",
                newfragment);
        TabViewChild tab6 = new TabViewChild(R.drawable.kf02, R.drawable.kf01,
                "客服",
                qqFragment);

        // The list order is the order handed to TabView: videoFragment, homeFragment,
        // xY28FragmentWeb, then eggs_function_Fragment. Only these four entries are added, so only
        // these reach TabView.
        tabViewChildList.add(tab4);
        tabViewChildList.add(tab1);
        tabViewChildList.add(tab7);
        tabViewChildList.add(tab2);

        // The support FragmentManager is passed because the tab fragments are support-library
        // Fragments.
        mTabView.setTabViewChild(tabViewChildList, getSupportFragmentManager());

    }

    @Override
    protected void viewInit() {
        super.viewInit();
    }

}
