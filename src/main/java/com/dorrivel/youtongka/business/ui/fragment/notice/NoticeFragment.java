/*
 * Shows the notice list in pages, with pull-to-refresh and load-more. initData sends the first
 * request with a fresh CardRecordParams. showNotices builds the adapter on the first result and
 * appends items on later ones, then copies the server's paging values into the shared page field.
 * The load-more listener moves that page forward and requests again. A refresh sets adapter to
 * null, so its result starts a new list.
 */
package com.dorrivel.youtongka.business.ui.fragment.notice;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.peldero.adapter.LoadMoreAdapter;
import com.peldero.adapter.holder.ItemViewHolder;
import com.peldero.adapter.footer.OnLoadMoreListener;
import com.dorrivel.huitongka.business.R;
import com.dorrivel.lib.network.http.LifecycleRequests;
import com.dorrivel.lib.network.http.ServiceFactory;
import com.dorrivel.youtongka.business.adapter.item.NoticeItem;
import com.dorrivel.youtongka.business.base.BaseFragment;
import com.dorrivel.youtongka.business.api.MessageApi;
import com.dorrivel.youtongka.business.data.PageResult;
import com.dorrivel.youtongka.business.data.message.MessageItem;
import com.dorrivel.youtongka.business.net.params.CardRecordParams;
import com.dorrivel.youtongka.business.net.transformer.SchedulerTransformer2;
import com.dorrivel.youtongka.business.util.RequestUtils;
import com.dorrivel.youtongka.business.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 公告中心
 */
public class NoticeFragment extends BaseFragment {

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private MessageApi service;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);

    /**
     * Paging state shared by the load-more listener, the error path and showNotices. Its size and
     * index are overwritten by each successful result.
     */
    private CardRecordParams page;
    /**
     * Null means the next result builds a new adapter instead of appending.
     */
    private LoadMoreAdapter<MessageItem> adapter;

    private void loadNotices(CardRecordParams page) {
        Disposable disposable = service.getMessageList(RequestUtils.toRequestBody(page))
                .compose(new SchedulerTransformer2<PageResult<MessageItem>>())
                .subscribeWith(new DisposableObserver<PageResult<MessageItem>>() {
                    @Override
                    public void onNext(PageResult<MessageItem> result) {
                        showNotices(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the refresh indicator on failure as well, or it would keep
                        // spinning.
                        refresh.finishRefresh();
                        ToastUtil.showError(getContext(), e);
                        // A next page that failed is asked for again at the list's next end.
                        if (adapter != null) {
                            page.pageIndex--;
                            adapter.getLoadMoreHelper().finishLoadMore(false, true);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        LifecycleRequests.getInstance().add(this, disposable);
    }

    private void showNotices(PageResult<MessageItem> result) {
        // A new adapter is built when none exists or none is attached to the RecyclerView, for
        // example after a refresh set it to null. Otherwise the page's items are appended to the
        // current list.
        if (adapter == null || recyclerView.getAdapter() == null) {
            adapter = new LoadMoreAdapter<MessageItem>(result.list) {
                @Override
                protected ItemViewHolder.ItemRenderer<MessageItem> createRenderer(int type) {
                    return new NoticeItem();
                }
            };
            recyclerView.setAdapter(adapter);
            // The listener reads the page field, not the method argument, so each load-more
            // continues from the values showNotices last stored.
            adapter.getLoadMoreHelper().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    page.nextPage();
                    loadNotices(page);
                }
            });
        } else {
            adapter.appendItems(result.list);
        }
        // Uses the old pageSize, before the next line replaces it. With a pageSize of 10, ten
        // items pass true as the second argument and seven pass false. Zero items pass true for
        // both arguments. A pageSize of 0 would make the modulo throw ArithmeticException.
        adapter.getLoadMoreHelper().finishLoadMore(result.list.isEmpty(), result.list.size() % page.pageSize == 0);
        // The server's paging values replace the local ones, so the next nextPage starts from the
        // index the server reports.
        page.pageSize = result.page.pageSize;
        page.pageIndex = result.page.pageIndex;

        refresh.finishRefresh();
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        // loadNotices dereferences this service, so it must be created before the first load.
        service = ServiceFactory.create(MessageApi.class);
    }

    @Override
    protected void initViews() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the adapter makes showNotices build a new list from the refreshed first
                // page instead of appending to the old one.
                adapter = null;
                loadNotices(new CardRecordParams());
            }
        });
    }

    public static NoticeFragment newInstance() {
        Bundle args = new Bundle();
        NoticeFragment fragment = new NoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notice;
    }

    @Override
    public void initData() {
        // The load-more listener and the error path read this same instance later.
        page = new CardRecordParams();
        loadNotices(page);
    }
}
