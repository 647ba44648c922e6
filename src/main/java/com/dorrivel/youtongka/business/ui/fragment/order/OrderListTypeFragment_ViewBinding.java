/*
 * Binds OrderListTypeFragment's recycler view and SmartRefreshLayout from the inflated view;
 * unbind nulls both, and a second unbind throws.
 */
package com.dorrivel.youtongka.business.ui.fragment.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.huitongka.business.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderListTypeFragment_ViewBinding implements Unbinder {
	private OrderListTypeFragment target;

	public OrderListTypeFragment_ViewBinding(OrderListTypeFragment target, View source) {
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
		// Binding fails unless the refresh id resolves to a SmartRefreshLayout.
		target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
	}

	@Override
	public void unbind() {
		OrderListTypeFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Nulling target first makes any later unbind throw.
		this.target = null;

		target.recyclerView = null;
		target.refresh = null;
	}
}
