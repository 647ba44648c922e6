/*
 * Fetches one order's details and shows them as a fixed list of rows. initData reads the order id
 * from the hosting activity's intent, creates the ReportApi service and sends the request. On
 * success, showDetails builds one adapter row per entry of the order_details resource array, and
 * every row gets an OrderDetailsItem holding the same OrderDetail. showDetails reads the bound
 * array and recyclerView, so it depends on binding having already happened.
 */
package com.dorrivel.youtongka.business.ui.fragment.order;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import com.peldero.adapter.LoadMoreAdapter;
import com.peldero.adapter.holder.ItemViewHolder;
import com.dorrivel.lib.network.http.LifecycleRequests;
import com.dorrivel.lib.network.http.ServiceFactory;
import com.dorrivel.huitongka.business.R;
import com.dorrivel.youtongka.business.adapter.item.OrderDetailsItem;
import com.dorrivel.youtongka.business.base.BaseFragment;
import com.dorrivel.youtongka.business.api.ReportApi;
import com.dorrivel.youtongka.business.net.params.CardDetailsParams;
import com.dorrivel.youtongka.business.data.order.OrderDetail;
import com.dorrivel.youtongka.business.net.transformer.SchedulerTransformer2;
import com.dorrivel.youtongka.business.util.RequestUtils;
import com.dorrivel.youtongka.business.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

public class OrderDetailsFragment extends BaseFragment {
	/**
	 * Each entry is a resource id, and each id becomes one adapter item, so the array's length
	 * sets the row count.
	 */
	@BindArray(R.array.order_details)
	TypedArray orderDetails;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	private ReportApi orderApi;
	private String orderId;

	/**
	 * The argument Bundle stays empty; the order id comes from the activity intent in initData,
	 * not from here.
	 */
	public static OrderDetailsFragment newInstance() {
		Bundle args = new Bundle();
		OrderDetailsFragment fragment = new OrderDetailsFragment();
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
		return R.layout.fragment_order_details;
	}

	@Override
	public void initData() {
		// getStringExtra gives null when "order_id" is absent, and that null is passed on into
		// CardDetailsParams.
		orderId = getActivity().getIntent().getStringExtra("order_id");
		// The service must exist before loadDetails, which calls it at once.
		orderApi = ServiceFactory.create(ReportApi.class);
		loadDetails();
	}

	private void loadDetails() {
		// The subscription is registered with LifecycleRequests under this fragment. Only the
		// success callback renders anything; errors are shown and leave the list unchanged.
		Disposable d = orderApi.getOrderDetail(RequestUtils.toRequestBody(new CardDetailsParams(orderId)))
				.compose(new SchedulerTransformer2<>())
				.subscribeWith(new DisposableObserver<OrderDetail>() {
					@Override
					public void onError(Throwable throwable) {
						ToastUtil.showError(getContext(), throwable);
					}

					@Override
					public void onComplete() {
					}

					@Override
					public void onNext(OrderDetail orderDetail) {
						showDetails(orderDetail);
					}
				});
		LifecycleRequests.getInstance().add(this, d);
	}

	/**
	 * For example, an array of three ids yields items [id0, id1, id2]. getResourceId falls back to
	 * 0 for an entry that is not a resource.
	 */
	private void showDetails(final OrderDetail detail) {
		List<Integer> items = new ArrayList<>();
		for (int i = 0; i < orderDetails.length(); i++) {
			items.add(orderDetails.getResourceId(i, 0));
		}

		LoadMoreAdapter<Integer> adapter = new LoadMoreAdapter<Integer>(items) {
			@Override
			protected ItemViewHolder.ItemRenderer createRenderer(int position) {
				// The renderer is built from the whole OrderDetail, not from the position.
				return new OrderDetailsItem(detail);
			}
		};
		// The rows are fixed by the resource array, so there is no further page to load.
		adapter.getLoadMoreHelper().setLoadMoreEnabled(false);
		// The offscreen cache matches the row count, so rows scrolled away are kept instead of
		// being rebound.
		recyclerView.setItemViewCacheSize(items.size());
		recyclerView.setAdapter(adapter);
	}
}
