/*
 * Toolbar screen for the details of one notification. The base activity sets the notice_details
 * title and hosts the fragment that NoticeDetailsFragment.newInstance returns.
 */
package com.dorrivel.youtongka.business.ui.activity;

import android.support.v4.app.Fragment;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.lib.common.base.activity.ToolbarFragmentActivity;
import com.dorrivel.youtongka.business.ui.fragment.notice.NoticeDetailsFragment;

/**
 * 描述：消息通知详情
 * <p>
 */
public class NoticeDetailsActivity extends ToolbarFragmentActivity {
    @Override
    protected String getToolbarTitle() {
        return getString(R.string.notice_details);
    }

    @Override
    public Fragment createFragment() {
        return NoticeDetailsFragment.newInstance();
    }
}
