/*
 * Dialog that shows the hotline number passed to newInstance and offers to dial it. Views are
 * bound in onCreateContent and released in onDestroyView through the stored unbinder. initData
 * fills the mobile text from the arguments, so it needs that binding to have run. onStart widens
 * the window to the screen width minus 50 dp; cancel dismisses the dialog and determine opens the
 * dialer.
 */
package com.dorrivel.youtongka.business.ui.fragment.user;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.library.common.ui.dialog.BaseDialogFragment;
import com.dorrivel.youtongka.business.util.DensityUtils;

public class ForgetPasswordDialogFragment extends BaseDialogFragment {
    @BindView(R.id.mobile)
    TextView mobile;
    Unbinder unbinder;

    public static ForgetPasswordDialogFragment newInstance(String hotline) {
        Bundle args = new Bundle();
        // The "mobile" key is read back in initData.
        args.putString("mobile", hotline);

        ForgetPasswordDialogFragment fragment = new ForgetPasswordDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, rootView);

        // Drops the title bar and makes the window background transparent, so only the layout's
        // own drawing is visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forget_password;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
        // If dp2px returns 150 for 50 dp, a 1080 px wide screen gives a 930 px wide dialog,
        // leaving a margin at the sides.
        p.width = dm.widthPixels - DensityUtils.dp2px(getContext(), 50.0F);
        getDialog().getWindow().setAttributes(p);
    }

    @Override
    public void initData() {
        mobile.setText(getArguments().getString("mobile"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.cancel, R.id.determine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.determine:
                String phone = mobile.getText().toString();
                // An empty number skips the dial. ACTION_DIAL only opens the dialer with the
                // number filled in and does not place the call.
                if (!TextUtils.isEmpty(phone)) {
                    Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    startActivity(call);
                }
                break;
        }
    }
}
