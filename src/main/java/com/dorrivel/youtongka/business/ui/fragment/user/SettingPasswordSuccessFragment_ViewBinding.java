/*
 * Attaches the back button's click to SettingPasswordSuccessFragment.onViewClicked and keeps the
 * view so unbind can detach it; no fields of the fragment are set. A second unbind throws because
 * target is already null.
 */
package com.dorrivel.youtongka.business.ui.fragment.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.huitongka.business.R;

public class SettingPasswordSuccessFragment_ViewBinding implements Unbinder {
  private SettingPasswordSuccessFragment target;

  private View backView;

  public SettingPasswordSuccessFragment_ViewBinding(final SettingPasswordSuccessFragment target,
      View source) {
    this.target = target;

    View view;
    // Only a method is bound here, so the view is looked up but never cast or stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
