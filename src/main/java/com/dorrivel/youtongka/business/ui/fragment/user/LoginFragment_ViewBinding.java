/*
 * Binds LoginFragment's two input fields and login button, and routes taps on login and
 * find_password to onViewClicked through DebouncingOnClickListener, which ignores a repeated tap
 * until the first is handled. The find_password view is kept only here, for its listener. unbind
 * nulls the fragment fields, detaches both listeners and clears target.
 */
package com.dorrivel.youtongka.business.ui.fragment.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.huitongka.business.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View loginView;

  private View findPasswordView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not an EditText; the quoted text names the field
    // in the message.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_password, "method 'onViewClicked'");
    findPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.password = null;
    target.login = null;

    loginView.setOnClickListener(null);
    loginView = null;
    findPasswordView.setOnClickListener(null);
    findPasswordView = null;
  }
}
