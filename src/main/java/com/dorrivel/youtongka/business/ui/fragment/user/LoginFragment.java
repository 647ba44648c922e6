/*
 * Login screen: submits the entered mobile and password through UserApi.login and, on a returned
 * UserInfo, starts MainActivity and finishes the current activity. The find_password action first
 * fetches the hotline through MessageApi.getHotLine and only then shows
 * ForgetPasswordDialogFragment with that number. Both services are created in onCreateContent, and
 * each request is registered with LifecycleRequests under this fragment.
 */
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
import com.dorrivel.lib.network.http.LifecycleRequests;
import com.dorrivel.lib.network.http.ServiceFactory;
import com.dorrivel.youtongka.business.base.BaseFragment;
import com.dorrivel.youtongka.business.api.MessageApi;
import com.dorrivel.youtongka.business.api.UserApi;
import com.dorrivel.youtongka.business.data.exception.ApiException;
import com.dorrivel.youtongka.business.data.MobileInfo;
import com.dorrivel.youtongka.business.data.user.UserInfo;
import com.dorrivel.youtongka.business.data.request.user.LoginRequest;
import com.dorrivel.youtongka.business.net.transformer.SchedulerTransformer2;
import com.dorrivel.youtongka.business.ui.activity.MainActivity;
import com.dorrivel.youtongka.business.util.RequestUtils;
import com.dorrivel.youtongka.business.util.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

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
    private MessageApi messageService;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {

        loginService = ServiceFactory.create(UserApi.class);
        messageService = ServiceFactory.create(MessageApi.class);
        // The fragment contributes no options menu items.
        setHasOptionsMenu(false);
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

    /**
     * Both fields must be non-empty; if either is empty, account_or_password_is_null is shown and
     * nothing is sent. No format check is made on the mobile here, unlike in the password recovery
     * steps.
     */
    private void submitLogin() {

        String mobile = userName.getText().toString();
        String password = this.password.getText().toString();

        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(password)) {
            LoginRequest requestEntity = new LoginRequest(mobile, password);
            Disposable loginSubscription = loginService.login(RequestUtils.toRequestBody(requestEntity))
                    .compose(new SchedulerTransformer2<>())
                    .subscribeWith(new DisposableObserver<UserInfo>() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onNext(UserInfo userInfo) {
                            // Navigation happens in onNext on the first UserInfo, not in
                            // onComplete. Finishing the activity removes the login screen, so Back
                            // from MainActivity does not return to it.
                            Intent intent = new Intent(LoginFragment.this.getActivity(), MainActivity.class);
                            LoginFragment.this.getActivity().startActivity(intent);
                            LoginFragment.this.getActivity().finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // ApiException failures show the server's message, other errors the
                            // request_failed one.
                            if (e instanceof ApiException) {
                                ApiException apiException = (ApiException) e;

                                ToastUtil.showToast(LoginFragment.this.getContext(), apiException.getErrorMessage());
                            } else {
                                ToastUtil.showToast(LoginFragment.this.getContext(), R.string.request_failed);
                            }
                        }
                    });
            LifecycleRequests.getInstance().add(this, loginSubscription);
        } else {
            ToastUtil.showToast(getContext(), R.string.account_or_password_is_null);
        }
    }

    /**
     * The dialog opens only after the hotline arrives; on failure ToastUtil.showError reports it
     * and no dialog is shown.
     */
    private void showForgetPasswordDialog() {
        Disposable hotlineSubscription = messageService.getHotLine()
                .compose(new SchedulerTransformer2<>())
                .subscribeWith(new DisposableObserver<MobileInfo>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(MobileInfo hotlineData) {

                        // The dialog is shown with an empty tag on the activity's fragment
                        // manager; the number travels in its arguments.
                        ForgetPasswordDialogFragment.newInstance(hotlineData.mobile)
                                .show(LoginFragment.this.getActivity().getSupportFragmentManager(), "");
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showError(getContext(), e);
                    }
                });
        LifecycleRequests.getInstance().add(this, hotlineSubscription);
    }

    /**
     * Empty arguments bundle, so getArguments() is non-null.
     */
    public static LoginFragment newInstance() {
        Bundle args = new Bundle();

        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
