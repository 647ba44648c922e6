package com.dorrivel.youtongka.business.adapter.item;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.huitongka.business.R;

/**
 * Fills title and status of a DetailRowItem (ButterKnife finds it for each subclass); either id
 * missing or not a TextView makes the lookup throw.
 */
public class DetailRowItem_ViewBinding implements Unbinder {
  private DetailRowItem target;

  public DetailRowItem_ViewBinding(DetailRowItem target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailRowItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.status = null;
  }
}
