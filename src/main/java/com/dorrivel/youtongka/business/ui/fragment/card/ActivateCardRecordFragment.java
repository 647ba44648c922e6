/*
 * Lists open-card records page by page, with pull-to-refresh and a totals header. Every load sends
 * two requests with the current filter: the paged list, shown through showRecords, and the sums,
 * written into the two header views. Reaching the list end asks for the next page on the shared
 * pageParams object. Pull-to-refresh and a filter broadcast both drop the adapter and start over
 * from a new CardRecordParams, so their first page replaces the list. The filter broadcast
 * receiver is registered in initData and removed in onDestroyView.
 */
package com.dorrivel.youtongka.business.ui.fragment.card;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.peldero.adapter.LoadMoreAdapter;
import com.peldero.adapter.footer.OnLoadMoreListener;
import com.peldero.adapter.holder.ItemViewHolder;
import com.dorrivel.huitongka.business.R;
import com.dorrivel.lib.network.http.LifecycleRequests;
import com.dorrivel.lib.network.http.ServiceFactory;
import com.dorrivel.youtongka.business.adapter.item.ActivateCardRecordItem;
import com.dorrivel.youtongka.business.base.BaseFragment;
import com.dorrivel.youtongka.business.api.ReportApi;
import com.dorrivel.youtongka.business.net.params.CardRecordParams;
import com.dorrivel.youtongka.business.net.params.query.CardFilter;
import com.dorrivel.youtongka.business.data.PageResult;
import com.dorrivel.youtongka.business.data.opencard.OpenCardItem;
import com.dorrivel.youtongka.business.data.opencard.OpenCardSum;
import com.dorrivel.youtongka.business.net.transformer.SchedulerTransformer2;
import com.dorrivel.youtongka.business.util.RequestUtils;
import com.dorrivel.youtongka.business.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

/**
 * 开卡记录
 */

public class ActivateCardRecordFragment extends BaseFragment {

    @BindView(R.id.total_card_count_value)
    TextView totalCardCountValue;
    @BindView(R.id.number_of_cards_value)
    TextView numberOfCardsValue;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Paging state used by load-more; showRecords overwrites its size and index with the values
     * the server returned.
     */
    private CardRecordParams pageParams;
    /**
     * Null means the next page shown starts a new list.
     */
    private LoadMoreAdapter adapter;
    private LocalBroadcastManager localBroadcastManager;
    private OpenCardFilterReceiver receiver;
    private IntentFilter intentFilter;
    /**
     * Sent with both the list and the sum request; replaced by each filter broadcast.
     */
    private CardFilter filter;

    /**
     * 加载开卡记录列表数据
     */
    private void loadRecords(CardRecordParams pageParams) {
        //列表
        Disposable listDisposable = ServiceFactory.create(ReportApi.class).getOpencardList(
                RequestUtils.toRequestBody(filter),
                RequestUtils.toRequestBody(pageParams))
                .compose(new SchedulerTransformer2<>())
                .subscribeWith(new DisposableObserver<PageResult<OpenCardItem>>() {
                    // pageParams here is this method's argument, not the field: for a load-more it
                    // is the field object nextPage() was just called on, while refresh and filter
                    // loads pass a new object.
                    @Override
                    public void onError(Throwable e) {
                        refresh.finishRefresh();
                        ToastUtil.showError(getContext(), e);
                        // A next page that failed is asked for again at the list's next end.
                        if (adapter != null) {
                            pageParams.pageIndex--;
                            adapter.getLoadMoreHelper().finishLoadMore(false, true);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(PageResult<OpenCardItem> page) {

                        showRecords(page);
                    }
                });
        // The sum request starts without waiting for the list, so the two answers may arrive in
        // either order.
        LifecycleRequests.getInstance().add(this,listDisposable);

        //合计
        Disposable sumDisposable = ServiceFactory.create(ReportApi.class).getOpencardSum(RequestUtils.toRequestBody(filter))
                .compose(new SchedulerTransformer2<>())
                .subscribeWith(new DisposableObserver<OpenCardSum>() {
                    @Override
                    public void onError(Throwable e) {
                        // On error, this sum request ends the pull-to-refresh as the list's does.
                        // Otherwise showRecords ends it.
                        refresh.finishRefresh();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(OpenCardSum sum) {
                        // The header texts change only when the sum succeeds.
                        totalCardCountValue.setText(sum.totalCardCount);
                        numberOfCardsValue.setText(sum.numberOfCards);
                    }
                });
        LifecycleRequests.getInstance().add(this,sumDisposable);
    }

    /**
     * 展示开卡记录列表
     */
    private void showRecords(final PageResult<OpenCardItem> page) {

        // An attached adapter gets the page appended; after a refresh or new filter the adapter is
        // null, so a new one is built and set, dropping the old rows.
        if (adapter != null && recyclerView.getAdapter() != null) {
            adapter.appendItems(page.list);
        } else {
            adapter = new LoadMoreAdapter<OpenCardItem>(page.list) {
                @Override
                protected ItemViewHolder.ItemRenderer<OpenCardItem> createRenderer(int i) {

                    return new ActivateCardRecordItem();
                }
            };
            adapter.getLoadMoreHelper().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {

                    // Moves the field pageParams on and requests with it, so a failure in
                    // loadRecords can roll that same object back.
                    pageParams.nextPage();
                    loadRecords(pageParams);
                }
            });
            recyclerView.setAdapter(adapter);
        }

        // Example: with pageSize 20, a page of 20 items passes false and true, a page of 7 passes
        // false and false, and an empty page passes true and true. The size used is the one stored
        // before this page; it is replaced just below.
        adapter.getLoadMoreHelper().finishLoadMore(
                page.list.isEmpty(),
                page.list.size() % pageParams.pageSize == 0);
        // Copies the server's paging back into the field, even after a refresh that loaded with a
        // separate object.
        pageParams.pageSize = page.page.pageSize;
        pageParams.pageIndex = page.page.pageIndex;
        refresh.finishRefresh();
    }

    /**
     * 注册筛选结果接收器
     */
    private void registerReceiver() {
        // An existing receiver and intent filter are reused; only the manager lookup runs on every
        // call.
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        if (receiver == null) {
            receiver = new OpenCardFilterReceiver();
        }
        if (intentFilter == null) {
            intentFilter = new IntentFilter();
            intentFilter.addAction("action.open.card.filter");
        }
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    public static ActivateCardRecordFragment newInstance() {

        Bundle args = new Bundle();

        ActivateCardRecordFragment fragment = new ActivateCardRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_activate_card_record;
    }

    @Override
    protected void initViews() {

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Loads with a fresh CardRecordParams but keeps the current filter.
                adapter = null;
                loadRecords(new CardRecordParams());
            }
        });
    }

    @Override
    public void initData() {

        // The receiver is registered before the first load, so any filter broadcast from then on
        // reloads the list.
        registerReceiver();
        filter = new CardFilter();
        pageParams = new CardRecordParams();
        loadRecords(pageParams);
    }

    /**
     * 开卡记录筛选结果接收器
     */
    class OpenCardFilterReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The filter result replaces the current filter and loading restarts from a new
            // CardRecordParams, so the sums are requested again with it.
            filter = intent.getParcelableExtra("open_card_filter_result");
            adapter = null;
            loadRecords(new CardRecordParams());
        }
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Nulling the receiver makes the next registerReceiver create a new one.
        if (receiver != null) {
            localBroadcastManager.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
