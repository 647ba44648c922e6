/*
 * Toolbar screen for message notifications. The base activity sets the notice title string and
 * hosts the fragment that NoticeFragment.newInstance returns.
 */
package com.dorrivel.youtongka.business.ui.activity;

import android.support.v4.app.Fragment;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.lib.common.base.activity.ToolbarFragmentActivity;
import com.dorrivel.youtongka.business.ui.fragment.notice.NoticeFragment;

/**
 * 描述：消息通知
 * <p>
 */
public class NoticeActivity extends ToolbarFragmentActivity {
    @Override
    protected String getToolbarTitle() {
        return getString(R.string.notice);
    }

    @Override
    public Fragment createFragment() {
        return NoticeFragment.newInstance();
    }
}
