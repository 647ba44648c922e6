/*
 * Toolbar screen for the personal-information page of the user center. The base activity sets the
 * user_center_info title and hosts the fragment that UserInfoFragment.newInstance returns.
 */
package com.dorrivel.youtongka.business.ui.activity;

import android.support.v4.app.Fragment;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.lib.common.base.activity.ToolbarFragmentActivity;
import com.dorrivel.youtongka.business.ui.fragment.user.UserInfoFragment;

/**
 * <p>
 * 描述：个人中心-个人信息
 * <p>
 */
public class UserInfoActivity extends ToolbarFragmentActivity {
    @Override
    protected String getToolbarTitle() {
        return getString(R.string.user_center_info);
    }

    @Override
    public Fragment createFragment() {
        return UserInfoFragment.newInstance();
    }
}
