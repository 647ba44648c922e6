package com.dorrivel.youtongka.business.ui.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.library.common.util.ServiceFactory;
import com.dorrivel.youtongka.business.base.BaseFragment;
import com.dorrivel.youtongka.business.api.MessageApi;
import com.dorrivel.youtongka.business.api.UserApi;
import com.dorrivel.youtongka.business.data.exception.ApiException;
import com.dorrivel.youtongka.business.data.MobileInfo;
import com.dorrivel.youtongka.business.data.user.UserInfo;
import com.dorrivel.youtongka.business.data.request.user.LoginRequest;
import com.dorrivel.youtongka.business.data.transformer.SchedulerTransformer2;
import com.dorrivel.youtongka.business.ui.activity.MainActivity;
import com.dorrivel.youtongka.business.util.RequestUtils;
import com.dorrivel.youtongka.business.util.ToastUtil;

/**
 * 登录界面
 */
public class LoginFragment extends BaseFragment {

    @BindView(R.id.user_name)
    EditText userName;

    @BindView(R.id.password)
    EditText password;

    @BindView(R.id.login)
    Button login;

    private UserApi loginService;
    private MessageApi accountService;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {

        // Both click handlers use these services, so they are created together with the content.
        loginService = ServiceFactory.create(UserApi.class);
        accountService = ServiceFactory.create(MessageApi.class);
        a(false);
    }

    @Override
    protected void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.login, R.id.find_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login:
                submitLogin();
                break;
            case R.id.find_password:
                showForgetPasswordDialog();
                break;
        }
    }

    private void submitLogin() {

        String mobile = userName.getText().toString();
        String password = this.password.getText().toString();

        // Both fields must be non-empty. Unlike the password reset page, the phone format is not
        // checked here.
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(password)) {
            LoginRequest requestEntity = new LoginRequest(mobile, password);
            loginService.login(RequestUtils.toRequestBody(requestEntity))
                    .a(new SchedulerTransformer2())
                    .c(new a.a.i.a_2<UserInfo>() {
                        @Override
                        public void g_() {

                        }

                        @Override
                        public void a_(UserInfo userInfo) {
                            // Any successful response opens MainActivity and finishes the current
                            // activity, so Back cannot return to login. userInfo is not read.
                            Intent intent = new Intent(LoginFragment.this.m(), MainActivity.class);
                            LoginFragment.this.m().startActivity(intent);
                            LoginFragment.this.m().finish();
                        }

                        @Override
                        public void a(Throwable e) {
                            // Only ApiException failures show a toast. Other errors leave the
                            // screen as it is.
                            if (e instanceof ApiException) {
                                ApiException apiException = (ApiException) e;

                                ToastUtil.showToast(LoginFragment.this.l(), apiException.getErrorMessage());
                            }
                        }
                    });
        } else {
            ToastUtil.showToast(l(), R.string.account_or_password_is_null);
        }
    }

    private void showForgetPasswordDialog() {
        // The dialog opens only when the hotline request succeeds, and it shows the number
        // returned by that request.
        accountService.getHotLine()
                .a(new SchedulerTransformer2())
                .c(new a.a.i.a_2<MobileInfo>() {
                    @Override
                    public void g_() {

                    }

                    @Override
                    public void a_(MobileInfo hotlineData) {

                        ForgetPasswordDialogFragment.newInstance(hotlineData.mobile)
                                .a(LoginFragment.this.m().e(), "");
                    }

                    @Override
                    public void a(Throwable e) {

                    }
                });
    }

    public static LoginFragment newInstance() {
        Bundle args = new Bundle();

        LoginFragment fragment = new LoginFragment();
        fragment.g(args);
        return fragment;
    }
}
