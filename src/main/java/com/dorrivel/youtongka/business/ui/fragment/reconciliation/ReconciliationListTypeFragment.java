/*
 * Shows one paged bill list for a single filter, with pull-to-refresh and load-more. initData
 * reads the filter from the arguments and loads the first page with pageQuery. showPage builds the
 * adapter on the first result and appends later ones, then copies the server's page size and index
 * back into pageQuery. Load-more advances pageQuery and calls loadItems again. Refresh drops the
 * adapter and starts from a fresh CardRecordParams, so the next result replaces the list.
 */
package com.dorrivel.youtongka.business.ui.fragment.reconciliation;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.peldero.adapter.LoadMoreAdapter;
import com.peldero.adapter.footer.OnLoadMoreListener;
import com.peldero.adapter.holder.ItemViewHolder;
import com.dorrivel.huitongka.business.R;
import com.dorrivel.lib.network.http.LifecycleRequests;
import com.dorrivel.lib.network.http.ServiceFactory;
import com.dorrivel.youtongka.business.adapter.item.ReconciliationListItem;
import com.dorrivel.youtongka.business.base.BaseFragment;
import com.dorrivel.youtongka.business.api.ReportApi;
import com.dorrivel.youtongka.business.net.params.CardRecordParams;
import com.dorrivel.youtongka.business.network.params.reconciliation.ReconciliationFilter;
import com.dorrivel.youtongka.business.data.PageResult;
import com.dorrivel.youtongka.business.data.bill.BillItem;
import com.dorrivel.youtongka.business.net.transformer.SchedulerTransformer2;
import com.dorrivel.youtongka.business.util.RequestUtils;
import com.dorrivel.youtongka.business.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

public class ReconciliationListTypeFragment extends BaseFragment {
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ReportApi api;
    /**
     * Shared by the load-more path and showPage: nextPage moves it forward, and showPage
     * overwrites its size and index from each result.
     */
    private CardRecordParams pageQuery;
    private ReconciliationFilter filter;
    /**
     * Null before the first result and after a refresh; showPage takes null to mean the next
     * result starts a new list.
     */
    private LoadMoreAdapter adapter;

    public static ReconciliationListTypeFragment newInstance(ReconciliationFilter filter) {

        Bundle args = new Bundle();
        // The filter travels as a Parcelable under the same key that initData reads back.
        args.putParcelable("reconciliation_type", filter);
        ReconciliationListTypeFragment fragment = new ReconciliationListTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private void loadItems(CardRecordParams page) {
        // The filter and the page are turned into two separate request bodies.
        Disposable disposable = api.getBillList(RequestUtils.toRequestBody(filter), RequestUtils.toRequestBody(page))
                .compose(new SchedulerTransformer2<>())
                .subscribeWith(new DisposableObserver<PageResult<BillItem>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(PageResult<BillItem> pageResult) {
                        showPage(pageResult);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // finishRefresh runs first, so a failed refresh also stops the refresh
                        // indicator.
                        refresh.finishRefresh();
                        ToastUtil.showError(getContext(), throwable);
                        // A next page that failed is asked for again at the list's next end.
                        if (adapter != null) {
                            // The decrement undoes onLoadMore's nextPage, and because onLoadMore
                            // passes pageQuery itself, pageQuery steps back. When adapter is null,
                            // as on the first load or after a refresh, nothing is stepped back.
                            page.pageIndex--;
                            adapter.getLoadMoreHelper().finishLoadMore(false, true);
                        }
                    }
                });
        LifecycleRequests.getInstance().add(this, disposable);
    }

    private void showPage(final PageResult<BillItem> result) {
        // A new adapter is made when none exists or the view has none set; otherwise the result is
        // appended.
        if (null == adapter || null == recyclerView.getAdapter()) {
            adapter = new LoadMoreAdapter<BillItem>(result.list) {
                @Override
                protected ItemViewHolder.ItemRenderer createRenderer(int viewType) {
                    return new ReconciliationListItem();
                }
            };
            adapter.getLoadMoreHelper().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    pageQuery.nextPage();
                    loadItems(pageQuery);
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            adapter.appendItems(result.list);
        }
        // A full page means more items may follow
        adapter.getLoadMoreHelper().finishLoadMore(result.list.isEmpty(), result.list.size() % pageQuery.pageSize == 0);
        pageQuery.pageSize = result.page.pageSize;
        pageQuery.pageIndex = result.page.pageIndex;

        refresh.finishRefresh();
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the adapter makes showPage build a new one from the fresh first page
                // instead of appending to the old list.
                adapter = null;
                // A fresh CardRecordParams is sent here, and pageQuery catches up from the result
                // in showPage.
                loadItems(new CardRecordParams());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reconciliation_list_type;
    }

    @Override
    public void initData() {
        api = ServiceFactory.create(ReportApi.class);
        // The filter must be read before the first loadItems, which sends it.
        filter = getArguments().getParcelable("reconciliation_type");

        pageQuery = new CardRecordParams();
        loadItems(pageQuery);
    }
}
