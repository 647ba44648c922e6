/*
 * Shows the basic details of one station as a fixed list with no paging. initData reads the
 * station id from the host activity's intent and creates the ShopApi service, then loadDetail
 * fetches a ShopDetail. showDetailList makes one row per resource id in oil_station_detail_keys,
 * and every row's renderer is given the same ShopDetail. Failures only show a toast, and the
 * Disposable is registered with LifecycleRequests under this fragment.
 */
package com.dorrivel.youtongka.business.ui.fragment.oil;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import com.peldero.adapter.LoadMoreAdapter;
import com.peldero.adapter.holder.ItemViewHolder;
import com.dorrivel.huitongka.business.R;
import com.dorrivel.lib.network.http.LifecycleRequests;
import com.dorrivel.lib.network.http.ServiceFactory;
import com.dorrivel.youtongka.business.adapter.item.OilStationDetailItem;
import com.dorrivel.youtongka.business.base.BaseFragment;
import com.dorrivel.youtongka.business.api.ShopApi;
import com.dorrivel.youtongka.business.data.shop.ShopDetail;
import com.dorrivel.youtongka.business.net.params.CardDetailsParams;
import com.dorrivel.youtongka.business.net.transformer.SchedulerTransformer2;
import com.dorrivel.youtongka.business.util.RequestUtils;
import com.dorrivel.youtongka.business.util.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 加油站基本信息
 */
public class OilStationDetailFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Resource ids that define the rows, in order. The binding class fills this from resources,
     * not from a view.
     */
    @BindArray(R.array.oil_station_detail_keys)
    TypedArray oilStationDetailKeys;

    private String oilStationId;
    private ShopApi service;

    private void showDetailList(final ShopDetail shopDetail) {
        List<Integer> keys = new ArrayList<>();
        for (int i = 0; i < oilStationDetailKeys.length(); i++) {
            // getResourceId returns the default 0 for an entry that is not a resource reference.
            keys.add(oilStationDetailKeys.getResourceId(i, 0));
        }
        // Each successful load builds a new adapter that replaces any earlier one.
        LoadMoreAdapter<Integer> adapter = new LoadMoreAdapter<Integer>(keys) {
            @Override
            protected ItemViewHolder.ItemRenderer<Integer> createRenderer(int type) {
                // Every renderer gets the full ShopDetail. What a row shows is left to
                // OilStationDetailItem and that row's key.
                return new OilStationDetailItem(shopDetail);
            }
        };
        // The row count is fixed by the keys array, so load-more is turned off.
        adapter.getLoadMoreHelper().setLoadMoreEnabled(false);
        // Keeps as many offscreen views as there are rows; with eight keys, all eight stay cached
        // instead of being rebound while scrolling.
        recyclerView.setItemViewCacheSize(keys.size());
        recyclerView.setAdapter(adapter);
    }

    private void loadDetail() {
        Disposable disposable = service.getShopDetail(RequestUtils.toRequestBody(new CardDetailsParams(oilStationId)))
                .compose(new SchedulerTransformer2<ShopDetail>())
                .subscribeWith(new DisposableObserver<ShopDetail>() {
                    @Override
                    public void onNext(ShopDetail shopDetail) {
                        showDetailList(shopDetail);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showError(getContext(), e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        LifecycleRequests.getInstance().add(this, disposable);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {

    }

    /**
     * The arguments stay empty. The station id comes from the activity intent extra
     * "oil_station_id", so the host activity must supply it.
     */
    public static OilStationDetailFragment newInstance() {
        Bundle args = new Bundle();
        OilStationDetailFragment fragment = new OilStationDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_oil_station_detail;
    }

    @Override
    public void initData() {
        // Dereferences getActivity() straight away, so the fragment must be attached.
        oilStationId = getActivity().getIntent().getStringExtra("oil_station_id");
        service = ServiceFactory.create(ShopApi.class);
        loadDetail();
    }
}
