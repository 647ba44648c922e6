package com.dorrivel.youtongka.business.ui.fragment.reconciliation;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.lib.network.http.LifecycleRequests;
import com.dorrivel.lib.network.http.ServiceFactory;
import com.dorrivel.youtongka.business.adapter.item.ReconciliationListItem;
import com.dorrivel.youtongka.business.base.BaseFragment;
import com.dorrivel.youtongka.business.api.ReportApi;
import com.dorrivel.youtongka.business.network.params.CardRecordParams;
import com.dorrivel.youtongka.business.network.params.reconciliation.ReconciliationFilter;
import com.dorrivel.youtongka.business.data.PageResult;
import com.dorrivel.youtongka.business.data.bill.BillItem;
import com.dorrivel.youtongka.business.network.transformer.SchedulerTransformer2;
import com.dorrivel.youtongka.business.util.RequestUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h;

/**
 * One tab's paged bill list. Its filter is read from the argument "reconciliation_type", so
 * instances must come from newInstance.
 */
public class ReconciliationListTypeFragment extends BaseFragment {
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ReportApi api;
    private CardRecordParams pageQuery;
    private ReconciliationFilter filter;
    private com.b.a.b_2 adapter;

    public static ReconciliationListTypeFragment newInstance(ReconciliationFilter type) {

        Bundle args = new Bundle();
        args.putParcelable("reconciliation_type", type);
        ReconciliationListTypeFragment fragment = new ReconciliationListTypeFragment();
        fragment.g(args);
        return fragment;
    }


    private void loadItems(CardRecordParams page) {
        // Each request sends both the tab filter and the page, each encoded separately.
        a.a.b.b_2 disposable = api.getBillList(RequestUtils.encode(filter), RequestUtils.encode(page))
                .a(new SchedulerTransformer2<>())
                .c(new a.a.i.a_2<PageResult<BillItem>>() {
                    @Override
                    public void g_() {
                    }

                    @Override
                    public void a_(PageResult<BillItem> mPageResult) {
                        showPage(mPageResult);
                    }

                    @Override
                    public void a(Throwable throwable) {
                        refresh.l();
                    }
                });
        LifecycleRequests.getInstance().add(this, disposable);
    }

    private void showPage(final PageResult<BillItem> result) {
        // A new adapter is built when none exists or the recycler has none, as after a
        // pull-to-refresh nulls it. Otherwise the page's items go to the existing adapter.
        if (null == adapter || null == recyclerView.getAdapter()) {
            adapter = new com.b.a.b_2<BillItem>(result.list) {
                @Override
                protected com.b.a.a.b_2.a_2 e(int viewType) {
                    return new ReconciliationListItem();
                }
            };
            adapter.e().a(new com.b.a.b.a.b_2() {
                @Override
                public void a() {
                    pageQuery.nextPage();
                    loadItems(pageQuery);
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            adapter.a(result.list);
        }
        // A full page means more items may follow
        adapter.e().a(result.list.isEmpty(), result.list.size() % pageQuery.pageSize == 0);
        // The server's page size and number become the base for the next load-more request.
        pageQuery.pageSize = result.page.pageSize;
        pageQuery.pageNum = result.page.pageNum;

        refresh.l();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        refresh.a(new com.scwang.smartrefresh.layout.f.c_2() {
            @Override
            public void a_(h refreshLayout) {
                // Nulling adapter makes showPage start a fresh list. The fresh CardRecordParams
                // requests the first page, and pageQuery is then reset from the response.
                adapter = null;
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
        // filter must be read before the first loadItems, since every request encodes it.
        filter = j().getParcelable("reconciliation_type");

        pageQuery = new CardRecordParams();
        loadItems(pageQuery);
    }
}
