/*
 * Assigns the detail, time, money and rebate text views of a reconciliation list row to the
 * matching ReconciliationListItem fields. Each view is found by id in the source view and must be
 * a TextView, and all four fields are set to null on unbind. The target reference is dropped
 * before the fields are cleared, so the check at the start of unbind rejects any later call.
 */
package com.dorrivel.youtongka.business.adapter.item;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.huitongka.business.R;

public class ReconciliationListItem_ViewBinding implements Unbinder {
  private ReconciliationListItem target;

  public ReconciliationListItem_ViewBinding(ReconciliationListItem target, View source) {
    this.target = target;

    target.reconciliationDetail = Utils.findRequiredViewAsType(source, R.id.reconciliation_detail, "field 'reconciliationDetail'", TextView.class);
    target.reconciliationTime = Utils.findRequiredViewAsType(source, R.id.reconciliation_time, "field 'reconciliationTime'", TextView.class);
    target.reconciliationMoney = Utils.findRequiredViewAsType(source, R.id.reconciliation_money, "field 'reconciliationMoney'", TextView.class);
    target.reconciliationRebate = Utils.findRequiredViewAsType(source, R.id.reconciliation_rebate, "field 'reconciliationRebate'", TextView.class);
  }

  @Override
  public void unbind() {
    ReconciliationListItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reconciliationDetail = null;
    target.reconciliationTime = null;
    target.reconciliationMoney = null;
    target.reconciliationRebate = null;
  }
}
