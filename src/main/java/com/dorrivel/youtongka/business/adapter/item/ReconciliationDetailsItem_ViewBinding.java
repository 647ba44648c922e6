/*
 * Binds the title and status text views of a bill detail row to ReconciliationDetailsItem by id.
 * It clears them on unbind so the item no longer references the row's views.
 */
package com.dorrivel.youtongka.business.adapter.item;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.huitongka.business.R;

public class ReconciliationDetailsItem_ViewBinding implements Unbinder {
  private ReconciliationDetailsItem target;

  public ReconciliationDetailsItem_ViewBinding(ReconciliationDetailsItem target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
  }

  @Override
  public void unbind() {
    ReconciliationDetailsItem target = this.target;
    // A repeated unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.status = null;
  }
}
