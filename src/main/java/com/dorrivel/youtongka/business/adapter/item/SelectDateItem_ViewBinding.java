/*
 * Looks up the select_date text view in the row and stores it in SelectDateItem's selectDate
 * field, then sets that field to null on unbind. A second unbind throws IllegalStateException.
 */
package com.dorrivel.youtongka.business.adapter.item;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.huitongka.business.R;

public class SelectDateItem_ViewBinding implements Unbinder {
  private SelectDateItem target;

  public SelectDateItem_ViewBinding(SelectDateItem target, View source) {
    this.target = target;

    target.selectDate = Utils.findRequiredViewAsType(source, R.id.select_date, "field 'selectDate'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectDateItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectDate = null;
  }
}
