/*
 * Binds OrderDetailsFragment's recycler view and order_details resource array from the inflated
 * view; unbind clears only the view reference.
 */
package com.dorrivel.youtongka.business.ui.fragment.order;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.huitongka.business.R;

public class OrderDetailsFragment_ViewBinding implements Unbinder {
	private OrderDetailsFragment target;

	public OrderDetailsFragment_ViewBinding(OrderDetailsFragment target, View source) {
		this.target = target;

		// Binding fails when the layout has no recycler_view or it is not a RecyclerView.
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);

		Context context = source.getContext();
		Resources res = context.getResources();
		// The array is read through the resources of the view's own context.
		target.orderDetails = res.obtainTypedArray(R.array.order_details);
	}

	@Override
	public void unbind() {
		OrderDetailsFragment target = this.target;
		// A second unbind throws, because the first one nulled target.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// orderDetails is left set on the fragment.
		target.recyclerView = null;
	}
}
