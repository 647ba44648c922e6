/*
 * Collects a phone number and a verification code as the first step of password recovery. Tapping
 * get_verify_code validates the number, asks MessageApi.sendSms for a code and, once the send
 * completes, runs a countdown that disables that same view and shows the seconds left. Tapping
 * next repeats the phone checks, requires a non-empty code and replaces the container with
 * FindPasswordStep2Fragment, carrying both values in ForgetPasswordParams. Every subscription is
 * registered with LifecycleRequests under this fragment. messageService is only set in initData,
 * so clicks rely on initData having run first.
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
import com.dorrivel.library.common.util.FragmentUtils;
import com.dorrivel.lib.network.http.LifecycleRequests;
import com.dorrivel.lib.network.http.ServiceFactory;
import com.dorrivel.youtongka.business.base.BaseFragment;
import com.dorrivel.youtongka.business.api.MessageApi;
import com.dorrivel.youtongka.business.data.exception.ApiException;
import com.dorrivel.youtongka.business.data.request.user.ForgetPasswordParams;
import com.dorrivel.youtongka.business.data.request.user.SendCodeRequest;
import com.dorrivel.youtongka.business.net.transformer.SchedulerTransformer2;
import com.dorrivel.youtongka.business.util.CountdownUtil;
import com.dorrivel.youtongka.business.util.PasswordValidator;
import com.dorrivel.youtongka.business.util.RequestUtils;
import com.dorrivel.youtongka.business.util.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

/**
 * 忘记密码页面
 * 1. 输入手机号、验证码
 */
public class FindPasswordStep1Fragment extends BaseFragment {

    @BindView(R.id.user_name)
    EditText userName;

    @BindView(R.id.verify_code)
    EditText verifyCode;

    /**
     * Serves as both the send button and the countdown display: while a countdown runs it is
     * disabled and its text is the seconds left. The get_verify_code string comes back when the
     * countdown ends or an ApiException is reported.
     */
    @BindView(R.id.get_verify_code)
    TextView getVerifyCode;

    @BindView(R.id.next)
    Button next;

    private MessageApi messageService;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find_password_step_1;
    }

    @Override
    public void initData() {
        messageService = ServiceFactory.create(MessageApi.class);
    }

    @OnClick({R.id.get_verify_code, R.id.next})
    public void onViewClicked(View view) {
        // Both bound ids reach this one handler; any other id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.get_verify_code:
                requestVerifyCode();
                break;
            case R.id.next:
                goToStep2();
                break;
        }
    }

    /**
     * 请求验证码
     *
     * 先校验输入的手机号码是否正确
     */
    private void requestVerifyCode() {
        // The checks run in order and stop at the first failure. Empty input shows the enter-phone
        // hint, and a number PasswordValidator rejects shows error_mobile as a long toast. Only a
        // number that passes both checks is sent.
        String mobile = userName.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToast(getContext(), R.string.hint_enter_phone);
        } else if (PasswordValidator.isInvalidMobile(mobile)) {
            ToastUtil.showLongToast(getContext(), getString(R.string.error_mobile));
        } else {
            // RequestUtils.toRequestBody turns the request object into the body passed to sendSms.
            SendCodeRequest requestEntity = new SendCodeRequest(mobile, "1");
            Disposable requestSubscription = messageService.sendSms(RequestUtils.toRequestBody(requestEntity))
                    .compose(new SchedulerTransformer2<>())
                    .subscribeWith(new DisposableObserver<String>() {
                        @Override
                        public void onComplete() {
                            ToastUtil.showToast(FindPasswordStep1Fragment.this.getContext(),
                                    FindPasswordStep1Fragment.this.getString(R.string.send_success));
                            // The countdown starts only after a completed send, so a failed
                            // request never starts one.
                            startCountdown();
                        }

                        @Override
                        public void onNext(String s) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // ApiException failures show the server's message, restore the button
                            // label and clear this fragment's requests. Any other error only shows
                            // the request_failed message.
                            if (e instanceof ApiException) {
                                ApiException apiException = (ApiException) e;

                                ToastUtil.showToast(FindPasswordStep1Fragment.this.getContext(), apiException.getErrorMessage());
                                getVerifyCode.setEnabled(true);
                                getVerifyCode.setText(R.string.get_verify_code);
                                // cancel(this) uses the same fragment key that startCountdown
                                // registers its countdown subscription under.
                                LifecycleRequests.getInstance().cancel(FindPasswordStep1Fragment.this);
                            } else {
                                ToastUtil.showToast(FindPasswordStep1Fragment.this.getContext(), R.string.request_failed);
                            }
                        }
                    });

            // The disposable is handed to LifecycleRequests keyed by this fragment; onError passes
            // the same key to cancel.
            LifecycleRequests.getInstance().add(this, requestSubscription);
        }
    }

    /**
     * Ticks from CountdownUtil.countdown(60) drive the button. Each onNext disables it and writes
     * the value, so a tick of 42 shows "42", and onComplete enables it again with the
     * get_verify_code label. Because every tick disables the button again, anything that enables
     * it mid-countdown is undone at the next tick.
     */
    private void startCountdown() {
        Disposable countdownSubscription = CountdownUtil.countdown(60)
                .subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onComplete() {
                        getVerifyCode.setEnabled(true);
                        getVerifyCode.setText(R.string.get_verify_code);
                    }

                    @Override
                    public void onNext(Integer secondsLeft) {
                        getVerifyCode.setEnabled(false);
                        getVerifyCode.setText(String.valueOf(secondsLeft));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

        LifecycleRequests.getInstance().add(this, countdownSubscription);
    }

    /**
     * Repeats the phone checks of requestVerifyCode in the same order, then requires a non-empty
     * code. The code is not verified here; it travels with the mobile to step 2.
     */
    private void goToStep2() {
        String mobile = userName.getText().toString();
        // The local verifyCode shadows the EditText field, which is why the field is read through
        // this.
        String verifyCode = this.verifyCode.getText().toString();

        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToast(getContext(), R.string.hint_enter_phone);
        } else if (PasswordValidator.isInvalidMobile(mobile)) {
            ToastUtil.showLongToast(getContext(), getString(R.string.error_mobile));
        } else if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showToast(getContext(), R.string.hint_enter_verify_code);
        } else {
            ForgetPasswordParams params = new ForgetPasswordParams();
            params.mobile = mobile;
            params.verifyCode = verifyCode;

            // Uses the activity's fragment manager, not a child manager, so step 2 is placed in
            // the activity's R.id.container. FindPasswordStep2Fragment.newInstance stores params
            // in its arguments.
            FragmentUtils.replace(R.id.container,
                    getActivity().getSupportFragmentManager(),
                    FindPasswordStep2Fragment.newInstance(params),
                    getString(R.string.find_password));
        }
    }

    /**
     * Returns a fragment with an empty arguments bundle, so getArguments() is non-null.
     */
    public static FindPasswordStep1Fragment newInstance() {
        Bundle args = new Bundle();

        FindPasswordStep1Fragment fragment = new FindPasswordStep1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

}
