/*
 * Connects BillCenterFragment to its inflated layout. The constructor looks up the recycler view
 * by id, failing if it is absent or of the wrong type, and reads both typed arrays from the source
 * view's resources. unbind clears the view field and can run only once.
 */
package com.dorrivel.youtongka.business.ui.fragment.main;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.huitongka.business.R;

public class BillCenterFragment_ViewBinding implements Unbinder {
  private BillCenterFragment target;

  public BillCenterFragment_ViewBinding(BillCenterFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.billCenterTitles = res.obtainTypedArray(R.array.bill_center_title);
    target.billCenterIcons = res.obtainTypedArray(R.array.bill_center_icon);
  }

  @Override
  public void unbind() {
    BillCenterFragment target = this.target;
    // A second unbind call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
