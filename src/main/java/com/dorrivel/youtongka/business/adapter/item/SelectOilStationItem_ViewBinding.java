/*
 * Finds the select_date text view in a station row and assigns it to SelectOilStationItem's
 * selectDate field. Unbind clears it and throws IllegalStateException if called again after the
 * target was released.
 */
package com.dorrivel.youtongka.business.adapter.item;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.huitongka.business.R;

public class SelectOilStationItem_ViewBinding implements Unbinder {
  private SelectOilStationItem target;

  public SelectOilStationItem_ViewBinding(SelectOilStationItem target, View source) {
    this.target = target;

    target.selectDate = Utils.findRequiredViewAsType(source, R.id.select_date, "field 'selectDate'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectOilStationItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectDate = null;
  }
}
