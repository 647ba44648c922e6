/*
 * Binds PersonalCenterFragment to its layout. The constructor finds the recycler view, sends the
 * exit view's clicks to onViewClicked through a debouncing listener, and reads the icon and key
 * typed arrays from the source view's resources. unbind nulls the recycler view, detaches the exit
 * listener and throws if called again.
 */
package com.dorrivel.youtongka.business.ui.fragment.main;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.huitongka.business.R;

public class PersonalCenterFragment_ViewBinding implements Unbinder {
  private PersonalCenterFragment target;

  /**
   * Kept only so unbind can detach the listener, since the fragment has no field for this view.
   */
  private View exitView;

  /**
   * target is final because the anonymous listener calls it.
   */
  public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.exit, "method 'onViewClicked'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.userCenterIcons = res.obtainTypedArray(R.array.user_center_icons);
    target.userCenterKeys = res.obtainTypedArray(R.array.user_center_keys);
  }

  @Override
  public void unbind() {
    PersonalCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener cuts the link from the exit view back to the fragment.
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
