/*
 * Shows the orders for one status tab as a paged list with pull-to-refresh and load-more. The
 * filter arrives in the arguments under "order_type". Each request sends that filter together with
 * a CardRecordParams page request, and each reply's inner OrderLists are flattened into
 * OrderItems. The adapter field decides what a reply does: when it is null, on the first load or
 * after a refresh, showOrders builds a new adapter; otherwise it appends. pageRequest is shared
 * between the load-more listener and showOrders, which copies the server's page size and index
 * into it after each reply.
 */
package com.dorrivel.youtongka.business.ui.fragment.order;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.peldero.adapter.LoadMoreAdapter;
import com.peldero.adapter.footer.OnLoadMoreListener;
import com.peldero.adapter.holder.ItemViewHolder;
import com.dorrivel.lib.network.http.LifecycleRequests;
import com.dorrivel.lib.network.http.ServiceFactory;
import com.dorrivel.huitongka.business.R;
import com.dorrivel.youtongka.business.adapter.item.OrderListItem;
import com.dorrivel.youtongka.business.base.BaseFragment;
import com.dorrivel.youtongka.business.api.ReportApi;
import com.dorrivel.youtongka.business.net.params.CardRecordParams;
import com.dorrivel.youtongka.business.net.request.order.OrderListParams;
import com.dorrivel.youtongka.business.data.PageResult;
import com.dorrivel.youtongka.business.data.order.OrderItem;
import com.dorrivel.youtongka.business.data.order.OrderList;
import com.dorrivel.youtongka.business.net.transformer.SchedulerTransformer2;
import com.dorrivel.youtongka.business.util.RequestUtils;
import com.dorrivel.youtongka.business.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

public class OrderListTypeFragment extends BaseFragment {
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.refresh)
	SmartRefreshLayout refresh;
	private ReportApi orderApi;
	private LoadMoreAdapter adapter;
	/**
	 * This filter is set once from the arguments and sent unchanged with every page request.
	 */
	private OrderListParams filter;
	private CardRecordParams pageRequest;

	/**
	 * The filter travels in the arguments, so it is restored along with the fragment.
	 */
	public static OrderListTypeFragment newInstance(OrderListParams param) {
		Bundle args = new Bundle();
		args.putParcelable("order_type", param);
		OrderListTypeFragment fragment = new OrderListTypeFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * For example, two OrderLists with 3 and 2 entries yield one list of 5, in order.
	 */
	private List<OrderItem> collectOrders(List<OrderList> orderRaw) {
		List<OrderItem> allOrders = new ArrayList<>();
		for (OrderList raw : orderRaw) {
			allOrders.addAll(raw.dataList);
		}
		return allOrders;
	}

	@Override
	public void onCreateContent(Bundle bundle) {

	}

	@Override
	protected void initViews() {
		refresh.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// Clearing the adapter makes the next reply build fresh rows instead of appending,
				// and onError then leaves page state alone.
				adapter = null;
				loadOrders(new CardRecordParams());
			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_order_list_type;
	}

	@Override
	public void initData() {
		orderApi = ServiceFactory.create(ReportApi.class);

		// This relies on the fragment having been created through newInstance.
		filter = getArguments().getParcelable("order_type");
		pageRequest = new CardRecordParams();
		loadOrders(pageRequest);
	}

	private void loadOrders(CardRecordParams param) {
		// The filter and the page parameters are converted into separate request bodies.
		Disposable d = orderApi.getOrderList(RequestUtils.toRequestBody(filter), RequestUtils.toRequestBody(param))
				.compose(new SchedulerTransformer2<>())
				.subscribeWith(new DisposableObserver<PageResult<OrderList>>() {
					@Override
					public void onError(Throwable throwable) {
						// A failure ends with the same finishRefresh() call that closes showOrders.
						refresh.finishRefresh();
						ToastUtil.showError(getContext(), throwable);
						// A next page that failed is asked for again at the list's next end.
						if (adapter != null) {
							param.pageIndex--;
							adapter.getLoadMoreHelper().finishLoadMore(false, true);
						}
					}

					@Override
					public void onComplete() {
					}

					@Override
					public void onNext(PageResult<OrderList> orderPageResult) {
						showOrders(orderPageResult);
					}
				});
		LifecycleRequests.getInstance().add(this, d);
	}

	private void showOrders(final PageResult<OrderList> result) {
		List<OrderItem> items = collectOrders(result.list);

		// A new adapter is also built when the RecyclerView has none, even if the field is still
		// set.
		if (adapter == null || recyclerView.getAdapter() == null) {
			adapter = new LoadMoreAdapter<OrderItem>(items) {
				@Override
				protected ItemViewHolder.ItemRenderer createRenderer(int position) {
					return new OrderListItem();
				}
			};
			// The listener is attached once per new adapter and always pages through the shared
			// pageRequest, not the param of this call.
			adapter.getLoadMoreHelper().setOnLoadMoreListener(new OnLoadMoreListener() {
				@Override
				public void onLoadMore() {
					pageRequest.nextPage();
					loadOrders(pageRequest);
				}
			});

			recyclerView.setAdapter(adapter);
		} else {
			// Later pages are added below the rows already shown.
			adapter.appendItems(items);
		}

		// A full page means more orders may follow
		adapter.getLoadMoreHelper().finishLoadMore(items.isEmpty(), items.size() % pageRequest.pageSize == 0);
		// The next nextPage call starts from the page the server actually returned.
		pageRequest.pageSize = result.page.pageSize;
		pageRequest.pageIndex = result.page.pageIndex;

		// The refresh indicator is closed only after the list is updated.
		refresh.finishRefresh();
	}
}
