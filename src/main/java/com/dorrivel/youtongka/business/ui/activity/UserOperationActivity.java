/*
 * Single host for login, password recovery and password management. The operation_type extra is a
 * string resource id that both titles the toolbar and picks the fragment, with login as the
 * default.
 */
package com.dorrivel.youtongka.business.ui.activity;

import android.support.v4.app.Fragment;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.lib.common.base.activity.ToolbarFragmentActivity;
import com.dorrivel.youtongka.business.base.BaseFragment;
import com.dorrivel.youtongka.business.ui.fragment.user.FindPasswordStep1Fragment;
import com.dorrivel.youtongka.business.ui.fragment.user.LoginFragment;
import com.dorrivel.youtongka.business.ui.fragment.user.PasswordManagerFragment;

/**
 * <p>
 * 描述：用户操作页
 * <p>
 */
public class UserOperationActivity extends ToolbarFragmentActivity {
    private int operationType;

    @Override
    protected String getToolbarTitle() {
        // createFragment depends on this assignment. Resource ids are never 0, so if
        // createFragment ran first, operationType would still be 0 and the login fragment would be
        // chosen.
        operationType = getIntent().getIntExtra("operation_type", R.string.login);
        return getString(operationType);
    }

    @Override
    public Fragment createFragment() {
        BaseFragment fragment;
        switch (operationType) {
            case R.string.find_password:
                fragment = FindPasswordStep1Fragment.newInstance();
                break;
            case R.string.password_manager:
                fragment = PasswordManagerFragment.newInstance();
                break;
            default:
                fragment = LoginFragment.newInstance();
                break;
        }
        return fragment;
    }
}
