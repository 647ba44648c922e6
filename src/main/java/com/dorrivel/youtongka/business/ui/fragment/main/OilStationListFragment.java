/*
 * Lists the stations returned by the shop-list call in a pull-to-refresh RecyclerView rendered by
 * OilStationItem. Both initData and each pull run loadOilStations, and the result either builds a
 * fresh adapter or is appended to the current one. The refresh indicator is stopped on both
 * success and failure. The service is created in onCreateContent and used by loadOilStations, so
 * onCreateContent must run first.
 */
package com.dorrivel.youtongka.business.ui.fragment.main;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.peldero.adapter.LoadMoreAdapter;
import com.peldero.adapter.holder.ItemViewHolder;
import com.dorrivel.huitongka.business.R;
import com.dorrivel.lib.network.http.LifecycleRequests;
import com.dorrivel.lib.network.http.ServiceFactory;
import com.dorrivel.youtongka.business.adapter.item.OilStationItem;
import com.dorrivel.youtongka.business.base.BaseFragment;
import com.dorrivel.youtongka.business.api.ShopApi;
import com.dorrivel.youtongka.business.data.shop.ShopItem;
import com.dorrivel.youtongka.business.net.params.request.OilStationRequest;
import com.dorrivel.youtongka.business.net.transformer.SchedulerTransformer2;
import com.dorrivel.youtongka.business.util.RequestUtils;
import com.dorrivel.youtongka.business.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class OilStationListFragment extends BaseFragment {

    /**
     * Volatile so getInstance's unlocked check never sees a partly built instance.
     */
    private static volatile OilStationListFragment instance;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * A null value means the next result builds a new adapter; the refresh listener resets it to
     * force that.
     */
    private LoadMoreAdapter<ShopItem> adapter;
    private ShopApi stationApi;

    public static OilStationListFragment getInstance() {
        if (instance == null) {
            synchronized (OilStationListFragment.class) {
                if (instance == null) {
                    instance = new OilStationListFragment();
                    Bundle args = new Bundle();
                    instance.setArguments(args);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        stationApi = ServiceFactory.create(ShopApi.class);
        setHasOptionsMenu(false);
    }


    @Override
    protected void initViews() {
        // A pull reloads the whole list from the server.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // drop the old adapter so the reloaded list replaces it
                adapter = null;
                initData();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_oil_station_list;
    }

    @Override
    public void initData() {
        loadOilStations();
    }

    /**
     * An error is shown and leaves the list as it was.
     */
    public void loadOilStations() {
        // Each emitted list goes to showOilStations; onComplete has no work to do.
        Disposable stationDisposable = stationApi.getShopList(
                RequestUtils.toRequestBody(new OilStationRequest("0")))
                .compose(new SchedulerTransformer2<List<ShopItem>>())
                .subscribeWith(new DisposableObserver<List<ShopItem>>() {
                    @Override
                    public void onError(Throwable e) {
                        // The indicator is stopped on error too, so a failed pull does not stay in
                        // the refreshing state.
                        refresh.finishRefresh();
                        ToastUtil.showError(getContext(), e);
                    }

                    @Override
                    public void onNext(List<ShopItem> shopItems) {
                        showOilStations(shopItems);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        LifecycleRequests.getInstance().add(this, stationDisposable);
    }

    private void showOilStations(List<ShopItem> shopItems) {
        // A new adapter is built when none is kept or none is attached, and otherwise the items
        // are appended. For example, a first load of 3 stations gives 3 rows; a pull nulls
        // adapter, so reloading the same 3 stations gives a new 3-row adapter, not 6 rows.
        if (adapter == null || recyclerView.getAdapter() == null) {
            adapter = new LoadMoreAdapter<ShopItem>(shopItems) {

                @Override
                protected ItemViewHolder.ItemRenderer<ShopItem> createRenderer(int viewType) {
                    return new OilStationItem();
                }
            };
            // The whole list arrives in one response, so paging is off.
            adapter.getLoadMoreHelper().setLoadMoreEnabled(false);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.appendItems(shopItems);
        }
        // This runs after both branches, so the indicator stops however the list was shown.
        refresh.finishRefresh();
    }
}
