/*
 * Looks up the view with id title in the source view and stores it in the OilStationItem's title
 * field, then sets that field back to null on unbind so the item no longer holds the view.
 */
package com.dorrivel.youtongka.business.adapter.item;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.huitongka.business.R;

public class OilStationItem_ViewBinding implements Unbinder {
  private OilStationItem target;

  public OilStationItem_ViewBinding(OilStationItem target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    OilStationItem target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
