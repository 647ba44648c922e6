/*
 * Wires PasswordManagerFragment to its layout. The constructor looks up each required view by id,
 * casts it to the field's type and assigns it, and gives the two buttons click listeners that
 * forward to onViewClicked. unbind reverses this by clearing the fragment's view fields and both
 * listeners, and it may run only once per binder.
 */
package com.dorrivel.youtongka.business.ui.fragment.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.huitongka.business.R;

public class PasswordManagerFragment_ViewBinding implements Unbinder {
  private PasswordManagerFragment target;

  /**
   * Kept here so unbind can still remove the listener after the fragment's own field has been
   * cleared.
   */
  private View getVerifyCodeView;

  private View settingView;

  public PasswordManagerFragment_ViewBinding(final PasswordManagerFragment target, View source) {
    this.target = target;

    // The quoted description names the field in the error message raised when the lookup fails.
    target.oldPassword = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'oldPassword'", EditText.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", EditText.class);
    target.verifyPassword = Utils.findRequiredViewAsType(source, R.id.verify_password, "field 'verifyPassword'", EditText.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'verifyCode'", EditText.class);
    View view;
    // A single lookup serves both the field and the click handler, so the view is fetched once and
    // then cast separately.
    view = Utils.findRequiredView(source, R.id.get_verify_code, "field 'getVerifyCode' and method 'onViewClicked'");
    target.getVerifyCode = Utils.castView(view, R.id.get_verify_code, "field 'getVerifyCode'", TextView.class);
    getVerifyCodeView = view;
    // The clicked view is passed through unchanged, which lets onViewClicked switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", Button.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordManagerFragment target = this.target;
    // target also marks whether the binding is active: a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPassword = null;
    target.newPassword = null;
    target.verifyPassword = null;
    target.verifyCode = null;
    target.getVerifyCode = null;
    target.setting = null;

    // The listeners are removed through the saved views because the fragment's fields were already
    // nulled above.
    getVerifyCodeView.setOnClickListener(null);
    getVerifyCodeView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
