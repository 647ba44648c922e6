/*
 * Second step of password recovery: it receives the mobile and code from step 1 in its arguments,
 * asks for the new password twice and submits all three through UserApi.forgetPassword. initData
 * reads both the params and passwordService, and submitNewPassword needs them. On success the back
 * stack is emptied and SettingPasswordSuccessFragment replaces the container; any error goes to
 * ToastUtil.showError.
 */
package com.dorrivel.youtongka.business.ui.fragment.user;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.library.common.util.FragmentUtils;
import com.dorrivel.lib.network.http.LifecycleRequests;
import com.dorrivel.lib.network.http.ServiceFactory;
import com.dorrivel.youtongka.business.base.BaseFragment;
import com.dorrivel.youtongka.business.api.UserApi;
import com.dorrivel.youtongka.business.data.request.user.ForgetPasswordParams;
import com.dorrivel.youtongka.business.net.transformer.SchedulerTransformer2;
import com.dorrivel.youtongka.business.util.RequestUtils;
import com.dorrivel.youtongka.business.util.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

/**
 * 忘记密码页面
 * 2. 输入新密码
 */
public class FindPasswordStep2Fragment extends BaseFragment {

    /**
     * Bundle key shared by newInstance, which writes the params, and initData, which reads them
     * back.
     */
    private static final String FORGET_PASSWORD_PARAMS = "forget_passwd_params";

    @BindView(R.id.login_password)
    EditText loginPassword;

    @BindView(R.id.verify_password)
    EditText verifyPassword;

    @BindView(R.id.setting)
    Button setting;

    private UserApi passwordService;
    /**
     * Mobile and code from step 1; null if the arguments hold no params under
     * FORGET_PASSWORD_PARAMS.
     */
    private ForgetPasswordParams forgetPasswordParams;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find_password_step_2;
    }

    @Override
    public void initData() {
        this.forgetPasswordParams = getArguments().getParcelable(FORGET_PASSWORD_PARAMS);
        this.passwordService = ServiceFactory.create(UserApi.class);
    }

    @OnClick(R.id.setting)
    public void onViewClicked(View view) {
        // setting is the only bound id, so the switch has one case.
        switch (view.getId()) {
            case R.id.setting:
                submitNewPassword();
                break;
        }
    }

    /**
     * Checks stop at the first failure: empty new password, empty confirmation, then a mismatch.
     * For example, "abc123" and "abc124" both pass the empty checks but differ, so the mismatch
     * toast shows and no request is sent.
     */
    private void submitNewPassword() {
        String loginPassword = this.loginPassword.getText().toString();
        String verifyPassword = this.verifyPassword.getText().toString();

        if (TextUtils.isEmpty(loginPassword)) {
            ToastUtil.showToast(getContext(), R.string.hint_enter_login_password);
        } else if (TextUtils.isEmpty(verifyPassword)) {
            ToastUtil.showToast(getContext(), R.string.hint_enter_verify_password);
        } else if (!loginPassword.equals(verifyPassword)) {
            ToastUtil.showToast(getContext(), R.string.new_password_not_equals_verify_password);
        } else {
            ForgetPasswordParams params = null;
            if (forgetPasswordParams != null) {
                // The confirmed password becomes the third value; the two inputs are equal at this
                // point, so either would do.
                params = new ForgetPasswordParams(forgetPasswordParams.mobile, forgetPasswordParams.verifyCode, loginPassword);
            }
            Disposable requestSubscription = passwordService.forgetPassword(RequestUtils.toRequestBody(params))
                    .compose(new SchedulerTransformer2<>())
                    .subscribeWith(new DisposableObserver<String>() {
                        @Override
                        public void onComplete() {
                            // Clear the whole back stack before showing the success page
                            FragmentManager manager = FindPasswordStep2Fragment.this.getActivity().getSupportFragmentManager();
                            while (FragmentUtils.popBackStack(manager)) ;

                            FragmentUtils.replace(R.id.container,
                                    manager,
                                    SettingPasswordSuccessFragment.newInstance());
                        }

                        @Override
                        public void onNext(String s) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showError(getContext(), e);
                        }
                    });
            // Registered with LifecycleRequests under this fragment, like the step 1 requests.
            LifecycleRequests.getInstance().add(this, requestSubscription);
        }
    }

    /**
     * Stores the step 1 params under FORGET_PASSWORD_PARAMS. initData later reads them back with
     * getParcelable, which requires ForgetPasswordParams to be Parcelable.
     */
    public static FindPasswordStep2Fragment newInstance(ForgetPasswordParams params) {
        Bundle args = new Bundle();

        args.putParcelable(FORGET_PASSWORD_PARAMS, params);
        FindPasswordStep2Fragment fragment = new FindPasswordStep2Fragment();
        fragment.setArguments(args);
        return fragment;
    }
}
