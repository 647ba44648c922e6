/*
 * Binds ForgetPasswordDialogFragment's mobile text view and routes taps on determine and cancel to
 * onViewClicked through DebouncingOnClickListener. The two buttons are not kept in fragment
 * fields, only here, so unbind can detach their listeners. unbind clears target and can be called
 * once.
 */
package com.dorrivel.youtongka.business.ui.fragment.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.huitongka.business.R;

public class ForgetPasswordDialogFragment_ViewBinding implements Unbinder {
  private ForgetPasswordDialogFragment target;

  private View determineView;

  private View cancelView;

  public ForgetPasswordDialogFragment_ViewBinding(final ForgetPasswordDialogFragment target,
      View source) {
    this.target = target;

    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    View view;
    // Only the click handler is bound for determine, so the description names the method alone.
    view = Utils.findRequiredView(source, R.id.determine, "method 'onViewClicked'");
    determineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordDialogFragment target = this.target;
    // Throws on a second unbind, when target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobile = null;

    determineView.setOnClickListener(null);
    determineView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
