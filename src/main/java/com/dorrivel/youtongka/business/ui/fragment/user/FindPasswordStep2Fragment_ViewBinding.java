/*
 * Connects FindPasswordStep2Fragment to its layout. Both password fields and the setting button
 * are looked up by id and stored, and taps on setting reach onViewClicked through a
 * DebouncingOnClickListener. unbind nulls those fields, removes the listener and clears target; a
 * second call throws.
 */
package com.dorrivel.youtongka.business.ui.fragment.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.huitongka.business.R;

public class FindPasswordStep2Fragment_ViewBinding implements Unbinder {
  private FindPasswordStep2Fragment target;

  private View settingView;

  public FindPasswordStep2Fragment_ViewBinding(final FindPasswordStep2Fragment target,
      View source) {
    this.target = target;

    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    target.verifyPassword = Utils.findRequiredViewAsType(source, R.id.verify_password, "field 'verifyPassword'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", Button.class);
    // Kept so unbind can detach the click listener.
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FindPasswordStep2Fragment target = this.target;
    // target is null only after an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginPassword = null;
    target.verifyPassword = null;
    target.setting = null;

    settingView.setOnClickListener(null);
    settingView = null;
  }
}
