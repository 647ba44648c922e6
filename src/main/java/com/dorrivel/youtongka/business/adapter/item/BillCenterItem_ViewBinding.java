package com.dorrivel.youtongka.business.adapter.item;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.huitongka.business.R;

/**
 * Fills BillCenterItem's title from the row view; the lookup throws if that id is absent or is not
 * a TextView.
 */
public class BillCenterItem_ViewBinding implements Unbinder {
  private BillCenterItem target;

  public BillCenterItem_ViewBinding(BillCenterItem target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    BillCenterItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
