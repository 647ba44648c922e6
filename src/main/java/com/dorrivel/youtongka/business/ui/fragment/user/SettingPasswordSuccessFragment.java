/*
 * Shows the password-change success screen; its back button replaces R.id.container in the host
 * activity with a new LoginFragment. It makes no requests and loads no data.
 */
package com.dorrivel.youtongka.business.ui.fragment.user;

import android.os.Bundle;

import butterknife.OnClick;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.library.common.util.FragmentUtils;
import com.dorrivel.youtongka.business.base.BaseFragment;

public class SettingPasswordSuccessFragment extends BaseFragment {

    /**
     * Uses the same empty-argument factory as the other fragments in this package.
     */
    public static SettingPasswordSuccessFragment newInstance() {

        Bundle args = new Bundle();

        SettingPasswordSuccessFragment fragment = new SettingPasswordSuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateContent(Bundle bundle) {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting_password_success;
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        // Needs an attached activity, since getActivity() supplies the fragment manager used for
        // the swap.
        FragmentUtils.replace(R.id.container, getActivity().getSupportFragmentManager(), LoginFragment.newInstance());
    }
}
