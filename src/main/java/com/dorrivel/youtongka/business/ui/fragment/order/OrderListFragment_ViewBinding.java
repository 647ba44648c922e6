/*
 * Binds OrderListFragment's tab layout, view pager and order_list_type array from the inflated
 * view; unbind clears the two views.
 */
package com.dorrivel.youtongka.business.ui.fragment.order;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.huitongka.business.R;

public class OrderListFragment_ViewBinding implements Unbinder {
	private OrderListFragment target;

	public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
		this.target = target;

		// Both views are required; binding fails if either id is missing or the view has another
		// type.
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);

		Context context = source.getContext();
		Resources res = context.getResources();
		// The array is read through the resources of the view's context.
		target.orderListType = res.obtainTypedArray(R.array.order_list_type);
	}

	@Override
	public void unbind() {
		OrderListFragment target = this.target;
		// Unbinding twice throws, because the first call nulled target.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.tabLayout = null;
		// orderListType stays set on the fragment.
		target.viewPager = null;
	}
}
