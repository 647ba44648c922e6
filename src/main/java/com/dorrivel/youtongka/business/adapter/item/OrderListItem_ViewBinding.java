/*
 * Connects the six text views of an order list row to the OrderListItem fields by id, and releases
 * them on unbind. Utils.findRequiredViewAsType fails when a required id is missing from the row
 * layout or is not of the requested type. The layout must therefore contain order_status,
 * order_num, order_detail, order_time, order_money and order_month as TextViews.
 */
package com.dorrivel.youtongka.business.adapter.item;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.huitongka.business.R;

public class OrderListItem_ViewBinding implements Unbinder {
  private OrderListItem target;

  public OrderListItem_ViewBinding(OrderListItem target, View source) {
    this.target = target;

    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.orderDetail = Utils.findRequiredViewAsType(source, R.id.order_detail, "field 'orderDetail'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.orderMoney = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'orderMoney'", TextView.class);
    target.orderMonth = Utils.findRequiredViewAsType(source, R.id.order_month, "field 'orderMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListItem target = this.target;
    // Fails on a second unbind because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderStatus = null;
    target.orderNum = null;
    target.orderDetail = null;
    target.orderTime = null;
    target.orderMoney = null;
    target.orderMonth = null;
  }
}
