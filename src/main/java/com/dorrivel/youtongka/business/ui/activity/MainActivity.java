/*
 * Home screen with a bottom tab bar built from two parallel resource arrays, one of titles and one
 * of icons. A tab selection, or a local SwitchTab broadcast carrying a title string resource id,
 * goes through showTab. showTab maps that id to one of four main fragments, swaps it into the
 * container and selects the matching tab. The income list is shown first, and the back key sends
 * the task to the background instead of closing the screen.
 */
package com.dorrivel.youtongka.business.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.youtongka.business.base.BaseActivity;
import com.dorrivel.youtongka.business.ui.fragment.main.BillCenterFragment;
import com.dorrivel.youtongka.business.ui.fragment.main.IncomeListFragment;
import com.dorrivel.youtongka.business.ui.fragment.main.OilStationListFragment;
import com.dorrivel.youtongka.business.ui.fragment.main.PersonalCenterFragment;

import java.util.Arrays;
import java.util.List;

/**
 * <p>
 * 描述：主页
 * <p>
 */
public class MainActivity extends BaseActivity {

    /**
     * Holds the string resource ids of the tab titles in tab order. A tab's position gives the id
     * that showTab switches on.
     */
    @BindArray(R.array.bottom_tab_titles)
    TypedArray tabTitles;
    /**
     * Entry i is the drawable for tab i.
     */
    @BindArray(R.array.bottom_tab_icons)
    TypedArray tabIcons;

    @BindView(R.id.bottom_tabs)
    TabLayout bottomTabs;

    /**
     * Title texts in tab order, used to turn a title resource id back into a tab position. indexOf
     * returns the first match, so titles must be distinct.
     */
    private List<String> tabTitleList;

    private int currentTabIndex;
    private Fragment currentFragment;

    private BroadcastReceiver switchTabReceiver;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        // Tabs are built first, because a broadcast handled by the receiver goes straight to
        // showTab and the tab bar.
        initTabs();
        registerSwitchTabReceiver();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(switchTabReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the key, so the activity is kept rather than finished and
            // the main fragments are not rebuilt on return.
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 切换tab
    private void showTab(int titleResId) {
        switch (titleResId) {
            case R.string.tab_bill_center:
                currentFragment = BillCenterFragment.getInstance();
                break;
            case R.string.tab_oil_station_list:
                currentFragment = OilStationListFragment.getInstance();
                break;
            case R.string.tab_income_list:
                currentFragment = IncomeListFragment.getInstance();
                break;
            case R.string.tab_personal_center:
                currentFragment = PersonalCenterFragment.getInstance();
                break;
            default:
                break;
        }
        // Resolves the id to its text and finds that text in tabTitleList. For example, if the
        // income title is third in the array, tabIndex is 2.
        int tabIndex = tabTitleList.indexOf(getResources().getString(titleResId));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, currentFragment);
        transaction.commit();
        // If that tab is not yet selected, this fires onTabSelected, which calls showTab again for
        // the same title.
        bottomTabs.getTabAt(tabIndex).select();
        currentTabIndex = tabIndex;
    }

    // 初始化tab
    private void initTabs() {
        tabTitleList = Arrays.asList(getResources().getStringArray(R.array.bottom_tab_titles));

        //设置tabTitle 和 tabIcon
        for (int i = 0; i < tabTitles.length(); i++) {
            String tabTitle = tabTitles.getString(i);
            View view = LayoutInflater.from(this).inflate(R.layout.bottom_tab, null, false);
            TextView textView = view.findViewById(R.id.tab);
            ImageView imageView = view.findViewById(R.id.icon);
            textView.setText(tabTitle);
            imageView.setImageResource(tabIcons.getResourceId(i, 0));
            bottomTabs.addTab(bottomTabs.newTab().setCustomView(view));
        }
        currentTabIndex = 0;
        // This tab is selected before the listener is attached, so the selection alone shows no
        // fragment.
        bottomTabs.getTabAt(currentTabIndex).select();
        //监听
        bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A missing entry gives 0, which matches none of the cases in showTab.
                showTab(tabTitles.getResourceId(tab.getPosition(), 0));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // If the income tab is not the first tab, selecting it here also reaches the listener
        // attached above.
        showTab(R.string.tab_income_list);
    }

    // 注册中控广播
    private void registerSwitchTabReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.MainActivity.SwitchTab");
        switchTabReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action != null) {
                    switch (action) {
                        case "android.intent.action.MainActivity.SwitchTab":
                            // The extra is a title string resource id such as
                            // R.string.tab_bill_center. A value of 0 means it was not supplied,
                            // and the broadcast is ignored.
                            int switchToTabResId = intent.getIntExtra("main_activity_switch_tab", 0);
                            if (switchToTabResId != 0) {
                                showTab(switchToTabResId);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(switchTabReceiver, filter);
    }
}
