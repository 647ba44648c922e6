/*
 * Hosts one tab page per entry of order_list_type. Each page is an OrderListTypeFragment with the
 * same filter but its own status code. initData registers a local broadcast receiver and builds
 * the pages from a default OrderListParams. Each "action.order.list.filter" broadcast carries a
 * new OrderListParams under "order_filter_result" and rebuilds every page with it. onDestroyView
 * unregisters the receiver.
 */
package com.dorrivel.youtongka.business.ui.fragment.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.youtongka.business.adapter.FragmentStateListAdapter;
import com.dorrivel.youtongka.business.base.BaseFragment;
import com.dorrivel.youtongka.business.net.request.order.OrderListParams;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseFragment {
	/**
	 * Entries are string resource ids, used both as tab titles and to pick each tab's status code.
	 */
	@BindArray(R.array.order_list_type)
	TypedArray orderListType;
	@BindView(R.id.tab_layout)
	TabLayout tabLayout;
	@BindView(R.id.view_pager)
	ViewPager viewPager;
	/**
	 * These are kept as fields so that onDestroyView can unregister the same receiver instance.
	 */
	private LocalBroadcastManager localBroadcastManager;
	private FilterReceiver receiver;
	private IntentFilter filter;

	public static OrderListFragment newInstance() {
		Bundle args = new Bundle();
		OrderListFragment fragment = new OrderListFragment();
		fragment.setArguments(args);
		return fragment;
	}


	@Override
	public void onCreateContent(Bundle bundle) {

	}

	@Override
	protected void initViews() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_order_list;
	}

	@Override
	public void initData() {
		registerReceiver();
		applyFilter(new OrderListParams());
	}

	/**
	 * Replaces the whole pager adapter instead of updating pages, so each filter change recreates
	 * every tab's fragment. For a broadcast carrying a date, completed gets "1", pending payment
	 * "0", canceled "2" and all orders "-1", and every one keeps that date, consume type and shop
	 * id.
	 */
	private void applyFilter(OrderListParams param) {
		List<Fragment> fragments = new ArrayList<>();

		for (int i = 0; i < orderListType.length(); i++) {
			// An entry matching none of the four cases leaves this null, and its page is created
			// with a null filter.
			OrderListParams newParam = null;
			// Each tab gets the filter conditions with its own order status
			switch (orderListType.getResourceId(i, 0)) {
				case R.string.completed:
					newParam = new OrderListParams("1", param.date, param.consumeType, param.shopId);
					break;
				case R.string.pending_payment:
					newParam = new OrderListParams("0", param.date, param.consumeType, param.shopId);
					break;
				case R.string.canceled:
					newParam = new OrderListParams("2", param.date, param.consumeType, param.shopId);
					break;
				case R.string.all_orders:
					newParam = new OrderListParams("-1", param.date, param.consumeType, param.shopId);
					break;
			}
			fragments.add(OrderListTypeFragment.newInstance(newParam));
		}

		FragmentStateListAdapter adapter = new FragmentStateListAdapter(getChildFragmentManager(), fragments) {
			@Override
			public CharSequence getPageTitle(int position) {
				// The title uses the same array index as the page, so titles line up with
				// fragments.
				return orderListType.getString(position);
			}
		};
		viewPager.setAdapter(adapter);
		// A limit equal to the page count keeps every tab's fragment alive instead of recreating
		// it on swipes.
		viewPager.setOffscreenPageLimit(fragments.size());
		// Tabs are built from the adapter's page titles.
		tabLayout.setupWithViewPager(viewPager);
	}

	private void registerReceiver() {
		localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
		// onDestroyView nulls only receiver, so a later registration makes a new receiver but
		// reuses the existing filter.
		if (receiver == null) {
			receiver = new FilterReceiver();
		}
		if (filter == null) {
			filter = new IntentFilter();
			filter.addAction("action.order.list.filter");
		}
		localBroadcastManager.registerReceiver(receiver, filter);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Skips unregistering when no receiver is held.
		if (receiver != null) {
			localBroadcastManager.unregisterReceiver(receiver);
			receiver = null;
		}
	}

	class FilterReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// applyFilter reads this object's fields, so each broadcast must carry the extra.
			OrderListParams param = intent.getParcelableExtra("order_filter_result");
			applyFilter(param);
		}
	}
}
