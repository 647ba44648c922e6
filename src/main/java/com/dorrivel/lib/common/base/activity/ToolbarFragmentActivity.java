package com.dorrivel.lib.common.base.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.library.common.util.FragmentUtils;
import com.dorrivel.youtongka.business.base.BaseActivity;

/**
 * A screen of one fragment under a toolbar with a title and a back arrow.
 */
public abstract class ToolbarFragmentActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_toolbar_filter;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        // The title is asked first: a subclass may pick its fragment from what getToolbarTitle read.
        ((TextView) findViewById(R.id.toolbar_title)).setText(getToolbarTitle());
        FragmentUtils.replace(R.id.container, getSupportFragmentManager(), createFragment());
    }

    protected abstract String getToolbarTitle();

    public abstract Fragment createFragment();
}
