/*
 * Collects an old password, a new one and its repeat, checks them locally and sends a change
 * request through UserApi; on completion it finishes MainActivity and swaps R.id.container for
 * SettingPasswordSuccessFragment. A second button calls MessageApi.sendSms and, once that
 * completes, runs a countdown that disables the button and shows each value it receives until it
 * ends. Both clicks arrive through onViewClicked, which the view binder wires up. initData must
 * run before either click, because it creates the two services the requests use. Each subscription
 * is handed to LifecycleRequests together with this fragment.
 */
package com.dorrivel.youtongka.business.ui.fragment.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.lib.base.manager.ActivityStack;
import com.dorrivel.library.common.util.FragmentUtils;
import com.dorrivel.lib.network.http.LifecycleRequests;
import com.dorrivel.lib.network.http.ServiceFactory;
import com.dorrivel.youtongka.business.base.BaseFragment;
import com.dorrivel.youtongka.business.api.MessageApi;
import com.dorrivel.youtongka.business.api.UserApi;
import com.dorrivel.youtongka.business.data.exception.ApiException;
import com.dorrivel.youtongka.business.data.request.user.ChangePasswordRequest;
import com.dorrivel.youtongka.business.data.request.user.SendCodeRequest;
import com.dorrivel.youtongka.business.net.transformer.SchedulerTransformer2;
import com.dorrivel.youtongka.business.ui.activity.MainActivity;
import com.dorrivel.youtongka.business.util.CountdownUtil;
import com.dorrivel.youtongka.business.util.PasswordValidator;
import com.dorrivel.youtongka.business.util.RequestUtils;
import com.dorrivel.youtongka.business.util.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

/**
 * The view fields are set by PasswordManagerFragment_ViewBinding, so they are null before binding
 * and after unbind.
 */
public class PasswordManagerFragment extends BaseFragment {

    @BindView(R.id.old_password)
    EditText oldPassword;
    @BindView(R.id.new_password)
    EditText newPassword;
    @BindView(R.id.verify_password)
    EditText verifyPassword;
    @BindView(R.id.verify_code)
    EditText verifyCode;
    @BindView(R.id.get_verify_code)
    TextView getVerifyCode;
    @BindView(R.id.setting)
    Button setting;

    /**
     * Created in initData; both request methods assume it has already run.
     */
    private UserApi userService;
    private MessageApi codeService;

    /**
     * Attaches an empty Bundle, so getArguments() returns non-null for this fragment.
     */
    public static PasswordManagerFragment newInstance() {

        Bundle args = new Bundle();

        PasswordManagerFragment fragment = new PasswordManagerFragment();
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
        return R.layout.fragment_password_manager;
    }

    @Override
    public void initData() {
        userService = ServiceFactory.create(UserApi.class);
        codeService = ServiceFactory.create(MessageApi.class);
    }

    /**
     * One handler serves both buttons and the switch picks the action by view id; any other id
     * does nothing.
     */
    @OnClick({R.id.get_verify_code, R.id.setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_verify_code:
                sendVerifyCode();
                break;
            case R.id.setting:
                changePassword();
                break;
        }
    }

    /**
     * The checks run in a fixed order and return at the first failure after one toast, so a click
     * shows at most one message.
     */
    private void changePassword() {
        String oldPwd = oldPassword.getText().toString();
        String newPwd = newPassword.getText().toString();
        String verifyPwd = verifyPassword.getText().toString();

        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtil.showToast(getContext(), R.string.hint_enter_old_password);
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.showToast(getContext(), R.string.hint_enter_new_password);
            return;
        }
        if (TextUtils.isEmpty(verifyPwd)) {
            ToastUtil.showToast(getContext(), R.string.hint_enter_verify_password);
            return;
        }
        // This is reached only when all three fields are non-empty, so an empty repeat field gets
        // the enter hint rather than the mismatch one.
        if (!newPwd.equals(verifyPwd)) {
            ToastUtil.showToast(getContext(), R.string.new_password_not_equals_verify_password);
            return;
        }

        // The length must be 6 to 8 characters inclusive: 'abc12' (5) and 'abcd12345' (9) are
        // rejected, and 'abcd1234' (8) passes.
        if (newPwd.length() < 6 || newPwd.length() > 8) {
            ToastUtil.showToast(getContext(), R.string.password_is_only_6_to_8_bits);
            return;
        }

        // The character rule is checked last, so a five-character password with symbols reports
        // the length rule instead.
        if (!PasswordValidator.isLettersOrDigits(newPwd)) {
            ToastUtil.showToast(getContext(), R.string.password_is_only_numbers_or_letters);
            return;
        }

        // Only the old and new passwords go into the request; the repeat field is used only for
        // the local match check.
        Disposable subscription = userService
                .updatePassword(RequestUtils.toRequestBody(new ChangePasswordRequest(oldPwd, newPwd)))
                .compose(new SchedulerTransformer2<>())
                .subscribeWith(new DisposableObserver<String>() {
                    // Navigation waits for completion and does not use the emitted string, which
                    // onNext ignores; an error never reaches this path.
                    @Override
                    public void onComplete() {
                        // Finishes MainActivity through ActivityStack, then replaces the container
                        // in this fragment's own activity with the success screen.
                        ActivityStack.getInstance().finishActivity(MainActivity.class);
                        FragmentUtils.replace(R.id.container, PasswordManagerFragment.this.getActivity().getSupportFragmentManager(),
                                SettingPasswordSuccessFragment.newInstance());
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An ApiException produces a toast with its message. Any other
                        // throwable shows the request_failed one.
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            ToastUtil.showToast(PasswordManagerFragment.this.getContext(), apiException.getErrorMessage());
                        } else {
                            ToastUtil.showToast(PasswordManagerFragment.this.getContext(), R.string.request_failed);
                        }
                    }
                });

        // Registers the disposable with LifecycleRequests under this fragment, as every request in
        // this class does.
        LifecycleRequests.getInstance().add(this, subscription);
    }


    /**
     * Sends a code request with fixed arguments. The countdown starts only after the request
     * completes, so the button stays enabled while the request is pending.
     */
    private void sendVerifyCode() {
        SendCodeRequest request = new SendCodeRequest("", "2");

        Disposable subscription = codeService
                .sendSms(RequestUtils.toRequestBody(request))
                .compose(new SchedulerTransformer2<>())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onComplete() {
                        ToastUtil.showToast(PasswordManagerFragment.this.getContext(),
                                PasswordManagerFragment.this.getString(R.string.send_success));
                        startCountdown();
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An API error shows the server's message and puts the button back to its
                        // enabled state and original label; any other error shows only the generic
                        // toast.
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            ToastUtil.showToast(PasswordManagerFragment.this.getContext(), apiException.getErrorMessage());
                            getVerifyCode.setEnabled(true);
                            getVerifyCode.setText(R.string.get_verify_code);
                            // Only this subscription ends; a pending password change still gets
                            // its answer.
                            dispose();
                        } else {
                            ToastUtil.showToast(PasswordManagerFragment.this.getContext(), R.string.request_failed);
                        }
                    }
                });

        LifecycleRequests.getInstance().add(this, subscription);
    }

    /**
     * Each tick disables the button and shows the received value as its text, and completion
     * restores the original label. Errors are ignored and leave whatever the last tick set.
     */
    private void startCountdown() {
        // The countdown's disposable also goes to LifecycleRequests, keyed by this fragment like
        // the network requests.
        LifecycleRequests.getInstance().add(this, CountdownUtil.countdown(60).subscribeWith(new DisposableObserver<Integer>() {
            @Override
            public void onNext(Integer secondsLeft) {
                getVerifyCode.setEnabled(false);
                getVerifyCode.setText(String.valueOf(secondsLeft));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                getVerifyCode.setEnabled(true);
                getVerifyCode.setText(R.string.get_verify_code);
            }
        }));
    }
}
