/*
 * Binds UserInfoFragment's RecyclerView and loads the user_info_detail_keys array from the
 * resources of the root view's context. unbind clears only the RecyclerView field and leaves the
 * TypedArray field set.
 */
package com.dorrivel.youtongka.business.ui.fragment.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.huitongka.business.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
  private UserInfoFragment target;

  public UserInfoFragment_ViewBinding(UserInfoFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    Context context = source.getContext();
    target.userInfoDetailKeys = context.getResources().obtainTypedArray(R.array.user_info_detail_keys);
  }

  @Override
  public void unbind() {
    UserInfoFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
