/*
 * Base for screens with a title, a right-hand text button and one fragment in a container.
 * onCreateContent fills the toolbar from the subclass hooks and then places createFragment's
 * result in the container. Taps on the button reach onMenuClick. After back navigation, the title
 * follows the fragment back stack.
 */
package com.dorrivel.youtongka.business.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import butterknife.OnClick;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.library.common.util.FragmentUtils;
import com.dorrivel.youtongka.business.base.BaseActivity;

/**
 * <p>
 * 描述：带标题和筛选的toolbar(需自定义右侧按钮文字及颜色)
 * <p>
 */
public abstract class ToolbarFilterActivity extends BaseActivity {
    protected TextView toolbarTitle;
    protected TextView toolbarMenu;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getTitleText());
        toolbarMenu = findViewById(R.id.toolbar_menu);
        toolbarMenu.setText(getMenuText());
        toolbarMenu.setTextColor(getMenuTextColor());

        FragmentUtils.replace(R.id.container, getSupportFragmentManager(), createFragment());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_toolbar_filter;
    }

    @Override
    public void onStartContent() {
        super.onStartContent();
    }

    @Override
    public boolean onNavigateBack() {
        // The title is refreshed before the base class handles navigation, so it reflects the
        // stack as it stands before any pop done there.
        updateTitle();
        return super.onNavigateBack();
    }

    /**
     * 返回标题文字
     */
    protected abstract String getTitleText();

    /**
     * 返回fragment
     */
    public abstract Fragment createFragment();

    /**
     * 返回右侧菜单文字
     */
    protected abstract String getMenuText();

    /**
     * 返回右侧菜单文字颜色
     */
    protected abstract int getMenuTextColor();

    /**
     * 菜单点击回调
     */
    protected abstract void onMenuClick();

    @Override
    public void onBackPressed() {
        // The pop happens first, so updateTitle sees the new top entry.
        super.onBackPressed();
        updateTitle();
    }

    @OnClick(R.id.toolbar_menu)
    public void onViewClicked() {
        onMenuClick();
    }

    protected void updateTitle() {
        // With two or more entries, the top entry's name becomes the title; for example, a count
        // of 3 uses entry 2. With one entry, the screen's own title is restored. With none, the
        // title is left as it is.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count > 1) {
            FragmentManager.BackStackEntry backEntry = getSupportFragmentManager().getBackStackEntryAt(count - 1);
            toolbarTitle.setText(backEntry.getName());
        } else if (count == 1) {
            toolbarTitle.setText(getTitleText());
        }
    }
}
