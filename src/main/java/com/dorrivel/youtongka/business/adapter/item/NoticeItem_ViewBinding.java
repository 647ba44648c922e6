package com.dorrivel.youtongka.business.adapter.item;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.huitongka.business.R;

/**
 * Fills title, time and dot of NoticeItem from the row view; any id missing or not a TextView makes
 * the lookup throw.
 */
public class NoticeItem_ViewBinding implements Unbinder {
  private NoticeItem target;

  public NoticeItem_ViewBinding(NoticeItem target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.dot = Utils.findRequiredViewAsType(source, R.id.dot, "field 'dot'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
    target.dot = null;
  }
}
