/*
 * Connects FindPasswordStep1Fragment to its layout. The constructor looks up the four views by id,
 * stores them in the fragment's fields and routes taps on get_verify_code and next to
 * onViewClicked through ButterKnife's DebouncingOnClickListener, which drops a repeated tap until
 * the first has been handled. unbind reverses this and can run only once.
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

public class FindPasswordStep1Fragment_ViewBinding implements Unbinder {
  private FindPasswordStep1Fragment target;

  private View getVerifyCodeView;

  private View nextView;

  public FindPasswordStep1Fragment_ViewBinding(final FindPasswordStep1Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing or
    // the view has another type.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'verifyCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.get_verify_code, "field 'getVerifyCode' and method 'onViewClicked'");
    target.getVerifyCode = Utils.castView(view, R.id.get_verify_code, "field 'getVerifyCode'", TextView.class);
    // The clicked views are kept here so unbind can remove their listeners after the fragment's
    // fields are nulled.
    getVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FindPasswordStep1Fragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.verifyCode = null;
    target.getVerifyCode = null;
    target.next = null;

    getVerifyCodeView.setOnClickListener(null);
    getVerifyCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
